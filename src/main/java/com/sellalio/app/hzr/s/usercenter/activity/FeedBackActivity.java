/*
 * Sends free-text feedback from one text field to the server as a question of type 3, using the
 * account ID and password that the base activity resolves. An empty field shows a prompt toast and
 * sends nothing. A response whose state is the string "true" shows a success toast and closes the
 * screen. Any other state, and any error, leaves the screen open with no message.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.AddJobQuestionParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.AddJobQuestionResult;

public class FeedBackActivity extends MBaseActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_feedback);
		findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EditText et = (EditText) findViewById(R.id.et);
				// Only the exact empty string is rejected, so text made only of spaces is still
				// sent.
				if(et.getText().toString().equals("")){
					Toast.makeText(FeedBackActivity.this, "请填写内容", 0).show();
					return;
				}
				// Credentials are read at click time, so they come from whatever user or company
				// record the base activity holds.
				AddJobQuestionParams param =new AddJobQuestionParams();
				param.setAccountID(getAccountID());
				param.setPassWord(getPassWord());
				param.setQuestion(et.getText().toString());
				param.setQuestionType(3);
				MHttpManagerFactory.getMUserManager().addJobQuestion(FeedBackActivity.this, param, new HttpResponseHandler<AddJobQuestionResult>() {
					
					@Override
					public void onSuccess(AddJobQuestionResult result) {
						// The state is compared as text, so a value such as "True" or "1" counts
						// as failure.
						if(result.getState().equals("true")){
							Toast.makeText(FeedBackActivity.this, "提交成功", 0).show();
							FeedBackActivity.this.finish();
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
		});
	}

}
