/*
 * Lets a user reset a password in two steps: request a verification code for a phone number, then
 * submit the phone number, code and new password. Clicks go through onClick, which shows a waiting
 * dialog and passes an event code and its data to the UserController built around the UserService.
 * Replies arrive in onRequestDataSuccess, which closes the dialog, reads the result for that event
 * type from service.getData and shows the server's message or a success toast. A successful reset,
 * the header back icon and the system Back key all lead to the login screen.
 */
package com.sellalio.app.hzr.m.activity;

import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 修改密码
 * 
 */

public class ForgetPasswordActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Bound by id to the layout views through the ViewInject annotations.
	 */
	@ViewInject(id = R.id.fp_phone_number)
	EditText mPhoneNumber; // 手机号码
	@ViewInject(id = R.id.verify_code)
	EditText mVerifyCode; // 验证码
	@ViewInject(id = R.id.btn_verifycode)
	Button mVerifyCodeBtn; // 获取验证码
	@ViewInject(id = R.id.fp_password)
	EditText mPassword; // 密码
	@ViewInject(id = R.id.fp_submit_btn)
	Button mSubmitBtn; // 提交按钮
	/**
	 * Checkbox that switches the password field between masked and plain text.
	 */
	@ViewInject(id = R.id.passState)
	CheckBox passState;

	@Override
	protected void initService() {
		service = new UserService();
	}

	/**
	 * The controller is given the service field, so initService has to have run first or it would
	 * receive null.
	 */
	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is set before initViews because initViews reaches into the header and the
		// injected views.
		setContentView(R.layout.s_activity_forget_pwd);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("忘记密码");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		mSubmitBtn.setOnClickListener(this);
		mVerifyCodeBtn.setOnClickListener(this);
		passState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Checked uses HideReturnsTransformationMethod, which shows the password as typed;
				// unchecked goes back to dots.
				mPassword
						.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
								.getInstance() : PasswordTransformationMethod
								.getInstance());
				// Puts the cursor after the last character once the display mode changes.
				mPassword.setSelection(mPassword.getText().length());
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Read once per click and shared by the verification-code and submit branches.
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		switch (v.getId()) {
		case R.id.head_left_icon:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			break;
		case R.id.btn_verifycode:
			// 获取验证码
			if (StringUtils.isEmpty(phoneNumber)) {
				ToastUtils.showMessage(this,
						getString(R.string.phoneNumber_is_null));
				return;
			}

			showWaitingDialog("正在发送请求..");
			// Event 2 carries the phone number and the operation type "2", the same value sent as
			// operateType on submit; the reply is read in the type 2 branch of
			// onRequestDataSuccess.
			controller.handleEvent(2, phoneNumber, "2");
			break;
		case R.id.fp_submit_btn:
			String errorMsg = checkInput();
			// checkInput returns an empty string only when every field passes; otherwise the
			// message is shown as a toast.
			if ("".equals(errorMsg)) {
				String verifyCode = mVerifyCode.getText().toString().trim();
				String password = mPassword.getText().toString().trim();
				HashMap<String, String> map = new HashMap<String, String>();
				map.put("phoneNumber", phoneNumber);
				map.put("passWord", password);
				map.put("verificationCode", verifyCode);
				map.put("operateType", "2");
				map.put("token", "token");
				map.put("userName", "");
				showWaitingDialog("正在发送请求");
				// Event 9 sends the whole map; its reply is read as a Company in the type 9
				// branch.
				controller.handleEvent(9, map);

			} else {
				ToastUtils.showMessage(this, errorMsg);
			}
			break;
		}
	}

	/**
	 * Checks in a fixed order and returns only the first failure: phone, then code, then password,
	 * then length. For example, an empty code with an empty password reports only the missing
	 * code. Values are trimmed first, so a password of "  abc  " counts as 3 characters and is
	 * rejected.
	 */
	private String checkInput() {
		String errorMsg = "";
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		String verifyCode = mVerifyCode.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNumber)) {
			errorMsg = getString(R.string.phoneNumber_is_null);
		} else if (StringUtils.isEmpty(verifyCode)) {
			errorMsg = getString(R.string.verify_code_is_null);
		} else if (StringUtils.isEmpty(password)) {
			errorMsg = getString(R.string.password_is_null);
		} else if (password.length() < 6) {
			errorMsg = "密码最少需要6位";
		}
		return errorMsg;
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 2:
			ResponseBean responseBean = (ResponseBean) service.getData(type);
			// Only the exact string "false" counts as failure; any other state, null included,
			// falls through to the success toast.
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
				return;
			}
			ToastUtils.showMessage(this, "请求成功.");
			break;
		case 9:
			Company company = (Company) service.getData(type);
			if ("false".equals(company.getState())) {
				ToastUtils.showMessage(this, company.getException());
				return;
			}
			ToastUtils.showMessage(this, "修改密码成功.");
			// After a successful reset the user is sent back to login to sign in with the new
			// password.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		// The same generic message is shown whichever request failed.
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}

	@Override
	public void onBackPressed() {
		// Back is replaced by navigation to the login screen, and super is not called, so the
		// default back behaviour does not run here.
		startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
	}
}
