/*
 * Resets a forgotten password in two steps, each sent to the controller under an event type and
 * handled in onRequestDataSuccess under the same type. The verify-code button sends the phone
 * number as type 2, and the result is read as a ResponseBean. The submit button first runs
 * checkInput and then sends a map of phone number, new password and code as type 3, and the result
 * is read as a User. A successful reset, the header's left icon and the back key all open the
 * login screen. The checkbox switches the password field between masked and plain text.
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

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;

import net.tsz.afinal.annotation.view.ViewInject;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{
	
	@ViewInject(id=R.id.fp_phone_number)
	EditText mPhoneNumber;
	@ViewInject(id=R.id.verify_code)
	EditText mVerifyCode;
	@ViewInject(id=R.id.fp_password)
	EditText mPassword;
	@ViewInject(id=R.id.fp_re_password)
	EditText mRePassword;
	@ViewInject(id=R.id.fp_submit_btn)
	Button mSubmitBtn;
	@ViewInject(id=R.id.btn_verifycode)
	Button mVerifyCodeBtn;
	@ViewInject(id=R.id.passState)
	CheckBox passState;

	@Override
	protected void initService() {
		service = new UserService();
	}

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
		
		passState.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone number is read once, before the switch, and is shared by the verify-code and
		// submit branches.
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		switch (v.getId()) {
		case R.id.head_left_icon:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			break;
		case R.id.btn_verifycode://获取验证码
			if(StringUtils.isEmpty(phoneNumber)){
				ToastUtils.showMessage(this, getString(R.string.phoneNumber_is_null));
				return;
			}
			showWaitingDialog("正在发送请求..");
			// The second argument "2" matches the operateType placed in the submit map below.
			controller.handleEvent(2, phoneNumber,"2");
			break;
		case R.id.fp_submit_btn://忘记密码提交
			String msg=checkInput();
			// checkInput returns an empty string only when every check passes. Otherwise it
			// returns the message for the first check that failed.
			if(!"".equals(msg)){
				ToastUtils.showMessage(this, msg);
				return ;
			}
			String verifyCode = mVerifyCode.getText().toString().trim();
			String password = mPassword.getText().toString().trim();
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("phoneNumber", phoneNumber);
			map.put("passWord", password);
			map.put("verificationCode", verifyCode);
			// These fixed values are always sent: operateType "2", the literal text "token" as the
			// token, and an empty userName.
			map.put("operateType", "2");
			map.put("token", "token");
			map.put("userName", "");
			showWaitingDialog("正在发送请求");
			controller .handleEvent(3, map);
			break;
		}
		
	}
	
	/**
	 * 检测输入数据
	 */
	private String checkInput() {
		// The checks run in a fixed order, and only the first failure is reported. Example: phone
		// and code are filled in and the password is "abc12". Its length is 5, which is under 6,
		// so the length message is returned and the repeat field is never looked at.
		String msg="";
		String phoneNumber = mPhoneNumber.getText().toString().trim();
		String verifyCode = mVerifyCode.getText().toString().trim();
		String password = mPassword.getText().toString().trim();
		String rePassword = mRePassword.getText().toString().trim();
		
		if(StringUtils.isEmpty(phoneNumber)){
			msg = getString(R.string.phoneNumber_is_null);
		}else if(StringUtils.isEmpty(verifyCode)){
			msg = getString(R.string.verify_code_is_null);
		}else if(StringUtils.isEmpty(password)){
			msg = getString(R.string.password_is_null);
		}else if(password.length()<6){
			msg = "密码最少需要6位";
		}else if(StringUtils.isEmpty(rePassword)){
			msg = getString(R.string.re_password_code_is_null);
		}else if(!password.equals(rePassword)){
			msg = getString(R.string.password_not_equals);
		}
		return msg;
	}
	
	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();	
		switch (type) {
			case 2: 
				// The service holds a different bean type for each request type: a ResponseBean
				// for 2 and a User for 3. The casts must stay in step with that.
				ResponseBean responseBean = (ResponseBean) service.getData(type);
				
				// A state of "false" means the server rejected the request, and its exception text
				// is shown to the user. Any other value, null included, counts as success.
				if("false".equals(responseBean.getState())){
					ToastUtils.showMessage(this, responseBean.getException());
					return;
				}
				ToastUtils.showMessage(this, "请求成功.");
				break;
			case 3:
				User user = (User) service.getData(type);
				
				if("false".equals(user.getState())){
					ToastUtils.showMessage(this, user.getException());
					return;
				}
				ToastUtils.showMessage(this, "修改密码成功.");
				startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
				break;
			}
	}
	
	@Override
	public void onRequestDataFailed(int type, Object... params) {
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}
	
	@Override
	public void onBackPressed() {
		// super is not called, so the back key opens the login screen instead of simply closing
		// this activity.
		startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// A checked box shows the password as plain text. Only mPassword is affected; the repeat
		// field stays masked.
		mPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
		// Moves the cursor to the end of the text after the transformation changes, so typing
		// carries on from the last character.
		mPassword.setSelection(mPassword.getText().length()); 
	}
}
