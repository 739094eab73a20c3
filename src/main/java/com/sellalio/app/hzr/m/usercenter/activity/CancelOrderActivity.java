/*
 * Shows an order passed as JSON in the "content1" extra and collects a reason, a contact person
 * and a phone number to cancel it or request a refund. Check states 7 and 10 change the wording to
 * a refund request. For every state except 10, a hint shows how many days remain before the job
 * date and the penalty share. On submit, the order's current check state is mapped to a new state
 * code and sent through UpdateCancelOrderState. On a "true" state the screen opens
 * SubmitFinishActivity with the "content" extra, sets result 101 and closes.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateCancelOrderStateParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateOrderStateResult;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;
import com.sellalio.app.hzr.s.util.DateUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

public class CancelOrderActivity extends MBaseActivity {
	/**
	 * Parsed once in onCreate; both initLayout and the submit handler read it.
	 */
	private CompanyOrderResult content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_cancel_order);
		String content1 = this.getIntent().getStringExtra("content1");
		// JSONUtil.parseJSONString turns the JSON text into a CompanyOrderResult.
		content = JSONUtil.parseJSONString(content1,
				CompanyOrderResult.class);
		initLayout();
	}
	private void initLayout() {
		TextView tv0 = (TextView) findViewById(R.id.tv_pubitem1);
		TextView tv1 = (TextView) findViewById(R.id.tv_pubitem2);
		TextView tv2 = (TextView) findViewById(R.id.tv_pubitem4);
		tv0.setText(content.getJobTitle());
		tv1.setText("发布时间:" + content.getRackingTime() + "   " + "用工时间:"
				+ content.getJobdate());
		tv2.setText(content.getCheckStateInfo());
		// States 10 and 7 share the refund wording for the title, label and hint of the reason
		// field.
		if (content.getCheckState() == 10 || content.getCheckState() == 7) {
			((TextView) findViewById(R.id.tv_title)).setText("申请退款");
			((TextView) findViewById(R.id.tv_yuan)).setText("退款原因");
			((TextView) findViewById(R.id.et_yuan)).setHint("填写退款原因");
		}
		if (content != null) {
			if (content.getCheckState() != 10) {
				
			
			String time1 = content.getJobdate();
			// The job date is parsed as yyyy-MM-dd into milliseconds, and differ is that time
			// minus now.
			long time2 = DateUtils.formatToLong(time1, "yyyy-MM-dd");
			long differ = time2 - System.currentTimeMillis();
			TextView hint = (TextView) findViewById(R.id.tv_hint);
			hint.setVisibility(View.VISIBLE);
			// Integer division drops partial days: 36 hours ahead gives 1 day. 20 hours ahead, or
			// any past date, gives 0 or less and takes the under-one-day branch.
			if ((int) (differ / (1000 * 60 * 60 * 24)) > 0) {
				hint.setText("提醒:距该工作开始剩"
						+ (int) (differ / (1000 * 60 * 60 * 24)) + "天"
						+ "\n取消订单会收取订单总金额的"
						+ content.getWeiyuejin() + "作为违约金！");
			} else {
				hint.setText("提醒:距该工作开始不足1天" + "\n取消订单会收取订单总金额的"
						+ content.getWeiyuejin() + "作为违约金！");
			}
			}
		}
		findViewById(R.id.tv_do).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						Intent in = new Intent(CancelOrderActivity.this,
								SubmitFinishActivity.class);
						in.putExtra("content", getIntent().getStringExtra("content"));
						startActivity(in);
					}
				});

		final EditText etY = (EditText) findViewById(R.id.et_yuan);
		final EditText etPerson = (EditText) findViewById(R.id.et_person);
		final EditText etPhone = (EditText) findViewById(R.id.et_phone);
		
		// Fields are checked in the order reason, contact, phone, and only the first empty one is
		// reported.
		findViewById(R.id.tv_do).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (TextUtils.isEmpty(etY.getText())) {
							ToastUtils.showMessage(CancelOrderActivity.this, "申请原因不能为空");
						}else if (TextUtils.isEmpty(etPerson.getText())) {
							ToastUtils.showMessage(CancelOrderActivity.this, "联系人不能为空");
						}else if (TextUtils.isEmpty(etPhone.getText())) {
							ToastUtils.showMessage(CancelOrderActivity.this, "联系人电话不能为空");
						}else {
							UpdateCancelOrderStateParams params = new UpdateCancelOrderStateParams();
							params.setAccountID(getAccountID());
							params.setPassWord(getPassWord());
							params.setCancelLinkMan(etPerson.getText().toString());
							params.setCancelLinkManPhone(etPhone.getText().toString());
							params.setCancelReason(etY.getText().toString());
							// Appending "" turns the numeric job id into the string the params
							// expect.
							params.setJobsID(content.getJobId()+"");
							// States 5 and 6 map to "31", 7 to "41", 10 to "43", and 15 to 17 to
							// "51"; any other state leaves the check state unset.
							switch (content.getCheckState()) {
							case 5:
								params.setCheckState("31");
								break;
							case 6:
								params.setCheckState("31");
								break;
							case 7:
								params.setCheckState("41");
								break;
							case 10:
								params.setCheckState("43");
								break;
							case 15:
								params.setCheckState("51");
								break;
							case 16:
								params.setCheckState("51");
								break;
							case 17:
								params.setCheckState("51");
								break;
							default:
								break;
							}
							MHttpManagerFactory.getMUserManager()
							.UpdateCancelOrderState(CancelOrderActivity.this, params,
									new HttpResponseHandler<UpdateOrderStateResult>() {

										@Override
										public void onStart() {
										}

										@Override
										public void onError(String message) {
											ToastUtils.showMessage(CancelOrderActivity.this, message);
										}

										@Override
										public void onSuccess(UpdateOrderStateResult result) {
											// Any state other than "true" shows nothing and keeps
											// the screen open.
											if(result.getState().equals("true")){
												ToastUtils.showMessage(CancelOrderActivity.this, "修改成功");
												Intent in = new Intent(CancelOrderActivity.this,
														SubmitFinishActivity.class);
												in.putExtra("content", getIntent().getStringExtra("content"));
												startActivity(in);
												// Result code 101 is set before finishing so the
												// calling screen can tell the order changed.
												setResult(101);
												finish();	
												}
										}

		

									});
							
						}
					};
				});
	}
}
