/*
 * Shows a job's review history and lets the user submit a reason for it. initLayout wires the
 * submit button and at once requests the check info for the intent's jobID. The response fills the
 * title, the posting and work times, the check state and a list of question and reply entries.
 * Submitting needs non-empty text, sends it with check state "1" for the same jobID, and closes
 * the screen only when the returned state is the string "true".
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.JobDetailCheckInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.ReasonParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.JobDetailCheckInfo;
import com.sellalio.app.hzr.m.usercenter.provider.result.JobDetailCheckInfoResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.PayJobResult;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.m.util.ToastUtils;

public class ReasonActivity extends MBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_reason);
		initLayout();

	}

	private void initLayout() {
		final EditText et = (EditText) findViewById(R.id.et_reason);
		findViewById(R.id.btn_reason).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Empty input stops here with a toast; no request is sent.
						if (TextUtils.isEmpty(et.getText())) {
							ToastUtils.showMessage(ReasonActivity.this, "内容不能为空");
						} else {
							ReasonParams params = new ReasonParams();
							params.setAccountID(getAccountID());
							params.setPassWord(getPassWord());
							params.setJobsID(getIntent().getStringExtra("jobID"));
							params.setCheckState("1");
							params.setReason(et.getText().toString());
							MHttpManagerFactory.getMUserManager().reason(ReasonActivity.this, params,
									new HttpResponseHandler<PayJobResult>() {
										@Override
										public void onStart() {
										}

										@Override
										public void onSuccess(PayJobResult result) {
											// Any other state leaves the screen open with no
											// message; request errors show the error text instead.
											if(result.getState().equals("true")){
												ToastUtils.showMessage(ReasonActivity.this, "提交成功");
												ReasonActivity.this.finish();
											}
										}

										@Override
										public void onError(String message) {
											ToastUtils.showMessage(ReasonActivity.this, message);
										}
									});
						}
					}
				});

		// This request runs on every initLayout call, independent of the submit button; its errors
		// are ignored, leaving the header and list unfilled.
		JobDetailCheckInfoParams params = new JobDetailCheckInfoParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setJobsID(getIntent().getStringExtra("jobID"));
		MHttpManagerFactory.getMUserManager().getJobDetailCheckInfo(ReasonActivity.this, params,
				new HttpResponseHandler<JobDetailCheckInfoResult>() {
					@Override
					public void onStart() {
					}

					@Override
					public void onSuccess(JobDetailCheckInfoResult result) {
						TextView tv0 = (TextView) findViewById(R.id.tv_pubitem1);
						TextView tv1 = (TextView) findViewById(R.id.tv_pubitem2);
						TextView tv2 = (TextView) findViewById(R.id.tv_pubitem3);
						tv0.setText(result.getJobTitle());
						tv1.setText("发布时间："+ result.getRackingTime()+ "   用工时间："+result.getJobdate());
						tv2.setText(result.getCheckStateInfo());

						// The adapter is created inside the callback, so the list has no adapter
						// until the response arrives.
						ListView listview = (ListView) findViewById(R.id.listview);
						TArrayListAdapter<JobDetailCheckInfo> adapter = new TArrayListAdapter<JobDetailCheckInfo>(
								ReasonActivity.this);
						adapter.setLayout(R.layout.m_view_reason_item);
						adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<JobDetailCheckInfo>() {

							@Override
							public void OnDrawViewEx(Context aContext,
									JobDetailCheckInfo templateItem,
									ViewGropMap view, int aIndex) {
								TextView tvName = (TextView) view.getView(R.id.tv_name);
								TextView tvTime = (TextView) view.getView(R.id.tv_time);
								TextView tvContent = (TextView) view.getView(R.id.tv_content);
								tvName.setText(templateItem.getAccountName());
								tvContent.setText(templateItem.getCheckcontent());
								// Content type "1" marks a question and anything else a reply; the
								// label is joined directly to the check time with no separator.
								String time = ("1".equals(templateItem.getContentType())?"提问":"回复") + templateItem.getCheckTime();
								tvTime.setText(time);
							}
						});

						adapter.addListData(result.getCheckList());
						listview.setAdapter(adapter);
					}

					@Override
					public void onError(String message) {
					}
				});

		}
}
