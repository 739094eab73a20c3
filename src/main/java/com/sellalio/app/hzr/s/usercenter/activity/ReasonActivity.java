/*
 * Lets the user file a rights complaint about a job. A MaintainResult, parsed from the JSON string
 * in the "data" extra, supplies the job title, time, company and reply list. The button sends the
 * typed question, the account credentials and the job id through maintainAdd. If parsing gives
 * null, no views are bound and the button gets no listener.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.MaintainAddParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.MaintainResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.ReplyResult;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;
import com.sellalio.app.hzr.m.usercenter.view.TArrayListAdapter;
import com.sellalio.app.hzr.s.usercenter.view.ViewGropMap;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class ReasonActivity extends MBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_reason);
		((TextView) findViewById(R.id.tv_title)).setText("我要维权");
		initLayout();
	}

	private void initLayout() {
		// The variable is final so the anonymous click listener can capture it and read the job id
		// later.
		final MaintainResult tem = JSONUtil.parseJSONString(getIntent().getStringExtra("data"), MaintainResult.class);
		if (tem != null) {
			final EditText et = (EditText) findViewById(R.id.et_reason);
			findViewById(R.id.btn_reason).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// TextUtils.isEmpty only checks for zero length, so text made only of spaces
					// still gets submitted.
					if(TextUtils.isEmpty(et.getText())){
						ToastUtils.showMessage(ReasonActivity.this, "内容不能为空");
					}else{
						MaintainAddParams params = new MaintainAddParams();
						params.setAccountID(getAccountID());
						params.setPassWord(getPassWord());
						// The job id from the parsed extra ties the complaint to the job shown on
						// this screen.
						params.setJobsID(tem.getJobId());
						params.setQuestion(et.getText().toString());
						MHttpManagerFactory.getMUserManager().maintainAdd(ReasonActivity.this, params, new HttpResponseHandler<CommontResult>() {
							
							@Override
							public void onSuccess(CommontResult result) {
								// The state is compared as the string "true". Any other value
								// leaves the screen open and shows no toast.
								if(result.getState().equals("true")){
									ToastUtils.showMessage(ReasonActivity.this, "提交成功");
									ReasonActivity.this.finish();
								}
							}
							
							@Override
							public void onStart() {
							}
							
							@Override
							public void onError(String message) {
							}
						});
					}
				}
			});
			((TextView) findViewById(R.id.tv_pubitem1)).setText(tem.getJobTitle());
			((TextView) findViewById(R.id.tv_pubitem2)).setText("发布时间：" + tem.getJobTime());
			((TextView) findViewById(R.id.tv_pubitem3)).setText(tem.getCompanyName());

			ListView listview = (ListView) findViewById(R.id.listview);
			// The adapter inflates m_view_reason_item for each ReplyResult and hands each row to
			// OnDrawViewEx, with a ViewGropMap for looking up views by id.
			TArrayListAdapter<ReplyResult> adapter = new TArrayListAdapter<ReplyResult>(this);
			adapter.setLayout(R.layout.m_view_reason_item);
			adapter.setDrawViewEx(new TArrayListAdapter.IOnDrawViewEx<ReplyResult>() {

				@Override
				public void OnDrawViewEx(Context aContext, ReplyResult templateItem, ViewGropMap view, int aIndex) {
					TextView tv_name = (TextView) view.getView(R.id.tv_name);
					TextView tv_time = (TextView) view.getView(R.id.tv_time);
					TextView tv_content = (TextView) view.getView(R.id.tv_content);
				}
			});
			// The reply list comes from the same parsed extra and is loaded before the adapter is
			// attached to the ListView.
			adapter.addListData(tem.getReplyList());
			listview.setAdapter(adapter);
		}
	}

}
