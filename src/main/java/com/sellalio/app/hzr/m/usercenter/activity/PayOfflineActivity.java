/*
 * Submits an offline payment. Tapping iv_user_message sends a payJob request with pay channel "4"
 * and the pay ID and pay type from the intent, then shows the outcome. On state "true" it returns
 * result code 102, which makes PayActivity close as well. payOff sends an order-state update for
 * the "jobID" extra and also returns 102 on success.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.PayJobParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateOrderStateParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.PayJobResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateOrderStateResult;
import com.sellalio.app.hzr.m.util.ToastUtils;

public class PayOfflineActivity extends MBaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_pay_offline);
		// The request is sent only when this view is tapped, not when the screen opens.
		findViewById(R.id.iv_user_message).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initLayout(); 
			}
		});
	}
	
	private void initLayout() {
		PayJobParams params = new PayJobParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		params.setPayChannel("4");
		params.setPayID(getIntent().getStringExtra("payID"));
		// payType arrives as a string because PayActivity appends "" to the int type.
		params.setPayType(getIntent().getStringExtra("payType"));
		MHttpManagerFactory.getMUserManager().payJob(this, params, new HttpResponseHandler<PayJobResult>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(PayJobResult result) {
				// Only state "true" counts as accepted. Any other state, or an error, shows the
				// failure message and keeps the screen open.
				if (result.getState().equals("true")) {
					ToastUtils.showMessage(PayOfflineActivity.this, "提交成功");
					setResult(102);
					finish(); 
				} else {
					ToastUtils.showMessage(PayOfflineActivity.this, "提交失败");
				}
			}

			@Override
			public void onError(String message) {
				ToastUtils.showMessage(PayOfflineActivity.this, "提交失败");
			}
		});
	}
	
	/**
	 * Updates the order check state for the job. It closes with 102 on any success reply without
	 * reading a state field, and errors show nothing.
	 */
	private void payOff(int state){
		UpdateOrderStateParams params = new UpdateOrderStateParams();
		params.setAccountID(user.getAccountID());
		params.setPassWord(user.getPassWord());
		params.setJobsID(getIntent().getStringExtra("jobID")+"");
		params.setCheckState(state);
		MHttpManagerFactory.getMUserManager().updateOrderState(this, params, new HttpResponseHandler<UpdateOrderStateResult>() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(UpdateOrderStateResult result) {
				ToastUtils.showMessage(PayOfflineActivity.this, "提交成功");
				setResult(102);
				finish(); 
			}

			@Override
			public void onError(String message) {
			}
		});
	}
}
