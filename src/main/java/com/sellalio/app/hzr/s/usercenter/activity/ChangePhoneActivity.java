/*
 * Changes the account's phone number in two steps. getVcode asks the user manager to text a code
 * to the typed number and, on a "true" state, disables the code button and starts a countdown on
 * it. commit sends the account ID, number and code, and on "true" closes with RESULT_OK and the
 * number under the "phone" extra. Both steps re-read and trim the number field into phoneNum, and
 * onDestroy cancels any running countdown.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.widget.AuthCodeCountDownTimer;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.SendVerificationCode2Params;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserRegist2Params;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class ChangePhoneActivity extends MBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_changephone);
		initLayout();
	}

	private EditText phone;
	private Button getVcode;
	private EditText vCode;
	private Button commit;
	/**
	 * Shared by both steps; the commit callback reads it when the reply arrives, so it holds
	 * whatever the last step stored.
	 */
	private String phoneNum;

	private void initLayout() {
		phone = (EditText) findViewById(R.id.et_0);
		getVcode = (Button) findViewById(R.id.btn_yanz);
		vCode = (EditText) findViewById(R.id.et_1);
		commit = (Button) findViewById(R.id.btn_commit);
		// Both buttons go through the one onClick, which picks the step by view ID.
		getVcode.setOnClickListener(this);
		commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_yanz:
				getVcode();
				break;
			case R.id.btn_commit:
				commit();
				break;

			default:
				break;
		}
	}

	public void getVcode() {
		// Trimming makes an input of only spaces empty, so it is rejected here.
		phoneNum = phone.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.showMessage(ChangePhoneActivity.this, "请输入手机号");
		} else {

			// 调接口 向新手机号发送验证码
			SendVerificationCode2Params params = new SendVerificationCode2Params();
			params.setPhoneNumber(phoneNum);
			MHttpManagerFactory.getMUserManager().sendVerificationCode2(this, params, new HttpResponseHandler<CommontResult>() {

				@Override
				public void onSuccess(CommontResult result) {
					// Any state other than "true", null included, shows the server's exception
					// text and starts no countdown.
					if ("true".equals(result.getState())) {
						ToastUtils.showMessage(ChangePhoneActivity.this, "验证码已下发,请注意查收");
						smssdk_time(getVcode);
					} else {
						ToastUtils.showMessage(ChangePhoneActivity.this, result.getException());
					}
				}

				@Override
				public void onStart() {

				}

				@Override
				public void onError(String errorInfo) {

				}
			});
		}
	}

	public void commit() {
		// 修改 = 新手机号
		UserRegist2Params params = new UserRegist2Params();
		params.setAccountID(getAccountID());
		phoneNum = phone.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.showMessage(ChangePhoneActivity.this, "请输入手机号");
		} else {
			params.setPhoneNumber(phoneNum);
			String code = vCode.getText().toString().trim();
			if (StringUtils.isEmpty(code)) {
				ToastUtils.showMessage(ChangePhoneActivity.this, "请输入验证码");
			} else {
				params.setVerificationCode(code);
				// 调用接口 提交新的手机号和验证码
				MHttpManagerFactory.getMUserManager().userRegist2(this, params, new HttpResponseHandler<CommontResult>() {

					@Override
					public void onSuccess(CommontResult result) {
						// getState() must not be null, since equals is called on it directly.
						if ((result.getState()).equals("true")) {
							ToastUtils.showMessage(ChangePhoneActivity.this, "修改成功");
							Intent intent = new Intent();
							// The caller receives the new number under the "phone" key.
							intent.putExtra("phone", phoneNum);
							setResult(RESULT_OK, intent);
							finish();
						} else {
							ToastUtils.showMessage(ChangePhoneActivity.this, result.getException());
						}
					}

					@Override
					public void onStart() {

					}

					@Override
					public void onError(String errorInfo) {

					}
				});
			}
		}
	}

	/**
	 * Kept so that onDestroy can cancel it; it stays null until a code request succeeds.
	 */
	private AuthCodeCountDownTimer countDownTimer;

	/*
	 * 验证码时间
	 */
	public void smssdk_time(Button mbtn) {
		// 60 * 1000L is 60000 with a step of 1000L, and isFinish is cleared before start is
		// called.
		countDownTimer = new AuthCodeCountDownTimer(this, mbtn, 60 * 1000L, 1000L);
		countDownTimer.isFinish = false;
		countDownTimer.start();
		// Disabled at once so another tap cannot send a second code request.
		mbtn.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Cancelled before super.onDestroy so it stops ticking against a button of a closed
			// screen.
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

}
