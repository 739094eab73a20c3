/*
 * Binds a new phone number for a personal user. The user first requests a verification code for
 * the number, then submits the number, the code and a password. Both requests go through the user
 * manager from MHttpManagerFactory with response handlers. A successful code request starts a
 * 60-second countdown on its button. A successful bind stores the password the server returns in
 * the inherited user, saves it, and returns the number to the caller. The checkbox switches the
 * password field between plain and masked text, and onDestroy cancels any running countdown.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.widget.AuthCodeCountDownTimer;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.SUserRegist2Params;
import com.sellalio.app.hzr.s.usercenter.provider.params.SendVerificationCode2Params;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindPhoneResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

/**
 * 个人用户修改绑定手机
 */
public class BindPhoneActivity extends MBaseActivity implements CompoundButton.OnCheckedChangeListener{
	/**
	 * Kept in a field so onDestroy can cancel it. A new one replaces it each time a code is sent.
	 */
	private AuthCodeCountDownTimer countDownTimer;
	private CheckBox passState;
	private EditText mm1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_bindphone);
		initLayout();
	}
	
	private void initLayout(){
		Button btn = (Button)findViewById(R.id.btn_zfb);
		final Button btn1 = (Button)findViewById(R.id.btn_yanz);
		LinearLayout layout = (LinearLayout)findViewById(R.id.ll_zfb_sure);
		final EditText et = (EditText)findViewById(R.id.et_0);
		final EditText et1 = (EditText)findViewById(R.id.et_1);
		final EditText mm = (EditText)findViewById(R.id.et_2);
		final TextView txView1 = (TextView)findViewById(R.id.tv_zfb); 
		passState = (CheckBox) findViewById(R.id.passState);
		passState.setOnCheckedChangeListener(this);
		mm1 = (EditText)findViewById(R.id.et_mm1);
		btn1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the exact empty string is rejected. Any other text is sent as the phone
				// number.
				if(et.getText().toString().equals("")){
					ToastUtils.showMessage(BindPhoneActivity.this, "请输入手机号");
					return;
				}
				SendVerificationCode2Params params = new SendVerificationCode2Params();
				params.setPhoneNumber(et.getText().toString());
				MHttpManagerFactory.getMUserManager().sendVerificationCode2(BindPhoneActivity.this,
						params, new HttpResponseHandler<CommontResult>() {

							@Override
							public void onStart() {
							}
							@Override
							public void onSuccess(CommontResult result) {
								// A state of "true" starts the countdown. Otherwise the server's
								// exception text is shown and the button stays enabled.
								if(result.getState().equals("true")){
									ToastUtils.showMessage(BindPhoneActivity.this, "验证码已经下发");
									smssdk_time(btn1);
								}else{
									ToastUtils.showMessage(BindPhoneActivity.this, result.getException());
								}
							}
							@Override
							public void onError(String error) {
							}
						});
			}
		});
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The code is checked before the password, and only the first failure is reported
				// on each click.
				if(et1.getText().toString().equals("")){
					ToastUtils.showMessage(BindPhoneActivity.this, "请输入验证码");
				}else if(mm1.getText().toString().equals("")){
					ToastUtils.showMessage(BindPhoneActivity.this, "请输入密码");
				}else{
					SUserRegist2Params params = new SUserRegist2Params();
					params.setAccountID(getAccountID());
					params.setPassWord(mm1.getText().toString());
					// The number is read again at submit time, so editing it after requesting a
					// code sends the new value.
					params.setPhoneNumber(et.getText().toString());
					params.setVerificationCode(et1.getText().toString());
					MHttpManagerFactory.getMUserManager().sUserRegist2(BindPhoneActivity.this, params,
							new HttpResponseHandler<BindPhoneResult>() {

								@Override
								public void onStart() {
								}
								@Override
								public void onSuccess(BindPhoneResult result) {
									if(result.getState().equals("true")){
										// The password returned by the server replaces the stored
										// one before saving, so the saved credentials match what
										// the server now expects.
										user.setPassWord(result.getPassWord());
										LocalSaveUtils.saveUser(user);
										ToastUtils.showMessage(BindPhoneActivity.this, "绑定成功");
										Intent i = new Intent();
										// The caller receives the bound number under "phone" along
										// with RESULT_OK.
										i.putExtra("phone", et.getText().toString());
										setResult(RESULT_OK, i);
										finish();
									}else{
										ToastUtils.showMessage(BindPhoneActivity.this, result.getException());
									}
								}
								@Override
								public void onError(String error) {
								}
							});
				}
				
			}
		});
	}

	public void smssdk_time(Button mbtn) {
		// 60000 ms in total with a tick every 1000 ms gives 60 ticks.
		countDownTimer = new AuthCodeCountDownTimer(this, mbtn,
				60000L, 1000L);
		countDownTimer.isFinish = false;
		countDownTimer.start();
		// The button is disabled right away so another code cannot be requested during the
		// countdown; nothing in this class enables it again.
		mbtn.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		// The timer is cancelled before super.onDestroy so its callbacks stop reaching the button
		// once the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text and unchecked masks it.
		mm1.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
				.getInstance() : PasswordTransformationMethod.getInstance());
		// Changing the transformation method can move the cursor, so it is put back at the end of
		// the text.
		mm1.setSelection(mm1.getText().length());
	}
	
}
