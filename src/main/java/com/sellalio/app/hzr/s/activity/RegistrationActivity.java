/*
 * Registration screen that checks phone, verification code and password locally before calling
 * UserController. Event 2 requests an SMS code and event 3 submits the registration. The results
 * return through onRequestDataSuccess with the same type number, and the data is read back from
 * service.getData(type). A state of "false" shows the server's exception text; success for event 2
 * starts a 60-second countdown, and success for event 3 saves the user and opens the main screen.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.widget.AuthCodeCountDownTimer;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册界面
 * 
 */
public class RegistrationActivity extends BaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	/**
	 * Submit is enabled only while this box is checked; see the reg_remark_ck case in onClick.
	 */
	@ViewInject(id = R.id.reg_remark_ck)
	CheckBox mAgreeCheckBox;
	@ViewInject(id = R.id.reg_submit_btn)
	Button mSubmitBtn;
	@ViewInject(id = R.id.btn_verifycode)
	Button mVerifyCodeBtn;
	@ViewInject(id = R.id.verify_code)
	EditText mVerifyCode;
	@ViewInject(id = R.id.reg_password)
	EditText mPassword;
	@ViewInject(id = R.id.reg_phone_number)
	EditText mPhoneNumber;
	@ViewInject(id = R.id.argeement_register)
	TextView mServiceTv;
	/**
	 * Its checked state switches the password field between plain and masked text in
	 * onCheckedChanged.
	 */
	@ViewInject(id = R.id.passState)
	CheckBox passState;
	
	/**
	 * Kept so onDestroy can cancel a running countdown.
	 */
	private AuthCodeCountDownTimer countDownTimer;

	@Override
	protected void initService() {
		service = new UserService();
	}

	@Override
	protected void initController() {
		// Built from the service field, so initService must already have run.
		controller = new UserController(service,this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_registration);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText(R.string.reg_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		passState.setOnCheckedChangeListener(this);
		mVerifyCodeBtn.setOnClickListener(this);
		mServiceTv.setOnClickListener(this);
		mAgreeCheckBox.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		switch (v.getId()) {
		case R.id.head_left_icon:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			break;
		case R.id.reg_submit_btn:
			String errorMsg = checkInput();
			// An empty message means every check in checkInput passed.
			if ("".equals(errorMsg)) {
				String verifyCode = mVerifyCode.getText().toString().trim();
				String password = mPassword.getText().toString().trim();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("phoneNumber", phoneNumber);
				map.put("passWord", password);
				map.put("verificationCode",verifyCode);
				map.put("operateType","1");
				//弹出等待框
				showWaitingDialog("正在发送请求");
				// Event 3 returns in onRequestDataSuccess as type 3, with the result read as a
				// User.
				controller.handleEvent(3, map);
			} else {
				//弹出提示框
				ToastUtils.showMessage(this, errorMsg);
			}
			break;
		case R.id.btn_verifycode:
			 if(StringUtils.isEmpty(phoneNumber)){
				 ToastUtils.showMessage(this, getString(R.string.phoneNumber_is_null));
			 }else{
				 //请求发送验证码
					showWaitingDialog("正在发送请求..");
				 // Event 2 carries the phone number and the same operate type "1" that the
				 // registration submit uses.
				 controller.handleEvent(2, phoneNumber,"1");
			 }
			break;
		case R.id.reg_remark_ck:
			if (!mAgreeCheckBox.isChecked()) {
				mSubmitBtn.setEnabled(false);
			} else{
				mSubmitBtn.setEnabled(true);
			}
			break;
		case R.id.argeement_register:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_WEB_VIEW,this,"http://api.service.example:8080/ghtml/s_agreement.html","会找人服务条款");
			break;
		}
	}

	/**
	 * Returns the first failing check in this order: phone, code, password empty, password length.
	 * Values are trimmed first, so " abc12 " counts as 5 characters and gets the minimum-6
	 * message. It returns "" when all pass.
	 */
	private String checkInput() {
		String errorMsg = "";
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		String verifyCode = mVerifyCode.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNumber)) {
			errorMsg = getString(R.string.phoneNumber_is_null);
		}else if (StringUtils.isEmpty(verifyCode)) {
			errorMsg = getString(R.string.verify_code_is_null);
		}else if (StringUtils.isEmpty(password)) {
			errorMsg = getString(R.string.password_is_null);
		}else if(password.length()<6){
			errorMsg = "密码最少需要6位";
		}
		return errorMsg;
	}

	/*
	 * 数据请求成功返回数据
	 */
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 2:
			//获得手机验证码
			ResponseBean responseBean = (ResponseBean) service.getData(type);
			// Only the exact string "false" counts as failure; any other state, null included, is
			// treated as success.
			if("false".equals(responseBean.getState())){
				ToastUtils.showMessage(this, responseBean.getException());
			}else{
				ToastUtils.showMessage(this, "验证码已下发，请注意查收");
				smssdk_time();
			}
			break;
		case 3:
			//保存用户数据
			User user = (User) service.getData(type);
			if("false".equals(user.getState())){
				ToastUtils.showMessage(this, user.getException());
			}else{
				ToastUtils.showMessage(this, "注册成功.");
				//存储个人信息以及账号和密码
				LocalSaveUtils.saveUser(user);
				startActivity(ActivityFactory.ActivityType.ACTIVITY_MAIN, this);
			}
			break;
		}
	}
	/*
	 * 数据请求失败
	 */
	@Override
	public void onRequestDataFailed(int type, Object... param) {
		closeWaitingDialog();
		// Both events share this message. After a failed code request no countdown starts and the
		// button stays enabled.
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}

	@Override
	public void onBackPressed() {
		// Back goes to the login screen instead of the default back behaviour.
		startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
	}

//	进行计时
	public void smssdk_time() {
		// 60000 ms in total with a 1000 ms tick gives 60 ticks. The button is disabled so no
		// second code request can be made meanwhile.
		countDownTimer = new AuthCodeCountDownTimer(RegistrationActivity.this,
				mVerifyCodeBtn, 60000L, 1000L);
		countDownTimer.isFinish = false;
		countDownTimer.start();
		mVerifyCodeBtn.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text; unchecked masks it.
		mPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		// Keeps the cursor at the end of the text after the display mode changes.
		mPassword.setSelection(mPassword.getText().length());
	}

}
