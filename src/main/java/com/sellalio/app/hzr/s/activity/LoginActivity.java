/*
 * Signs a user in either with a phone number and password or through a ShareSDK platform account,
 * then fetches the full user record before opening the main screen. Phone login sends event 1 with
 * the typed fields, and platform login sends event 17 with the platform user id and an open type.
 * Replies for both codes share one branch of onRequestDataSuccess, which sends event 16 with the
 * returned account id and password. The event 16 reply stores the user, the login type and the
 * auto-login flag locally. The phoneLogin field carries across these two asynchronous steps which
 * path started the sequence.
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

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.UserController;
import com.sellalio.app.hzr.s.service.UserService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.LogUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class LoginActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	@ViewInject(id = R.id.reg_btn)
	Button mRegBtn;
	@ViewInject(id = R.id.phone_number)
	EditText mPhoneNumber;
	@ViewInject(id = R.id.password)
	EditText mPassword;
	@ViewInject(id = R.id.login_btn)
	Button mLoginBtn;
	@ViewInject(id = R.id.qq_login_btn)
	Button mQQLoginBtn;
	@ViewInject(id = R.id.wechat_login_btn)
	Button mWechatLoginBtn;
	@ViewInject(id = R.id.weibo_login_btn)
	Button mWeiboLoginBtn;
	@ViewInject(id = R.id.passState)
	CheckBox passState;

	@ViewInject(id = R.id.forget_pwd_tv)
	TextView mForgetPassword;
	/**
	 * Holds the User from the latest successful reply; the event 16 reply overwrites the one from
	 * event 1 or 17.
	 */
	User loginUser;
	/**
	 * Set when an event 1 or 17 reply arrives, so the later event 16 reply knows whether to save
	 * the typed phone number and password.
	 */
	private boolean phoneLogin;
	Platform platform;
	/**
	 * Saved credentials read in initViews; only a two-element array is used, taken as phone number
	 * then password.
	 */
	String[] loginInfo;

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
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText(R.string.login_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		mRegBtn.setOnClickListener(this);
		mLoginBtn.setOnClickListener(this);
		mForgetPassword.setOnClickListener(this);
		loginInfo = LocalSaveUtils.getSLoginInfo();
		// Any other length, such as an empty array, leaves both fields blank.
		if (loginInfo.length == 2) {
			mPhoneNumber.setText(loginInfo[0]);
			mPassword.setText(loginInfo[1]);
		}
		mQQLoginBtn.setOnClickListener(this);
		mWeiboLoginBtn.setOnClickListener(this);
		mWechatLoginBtn.setOnClickListener(this);

		passState.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// ShareSDK is initialized before the layout is built, so the platform buttons can call
		// ShareSDK.getPlatform later.
		ShareSDK.initSDK(this);
		setContentView(R.layout.s_activity_login);
		initViews();
	}

	@Override
	public void onClick(View view) {
		closeInput();
		switch (view.getId()) {
		case R.id.head_left_icon:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_WELCOME, this);
			break;
		case R.id.forget_pwd_tv:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_FORGET_PASSWORD, this);
			break;
		case R.id.login_btn:
			// Both fields must be non-empty by StringUtils.isEmpty; otherwise only a toast is
			// shown and no request is sent.
			if (!StringUtils.isEmpty(mPhoneNumber.getText().toString())
					&& !StringUtils.isEmpty(mPassword.getText().toString())) {
				showWaitingDialog("正在登录....");
				controller.handleEvent(1, mPhoneNumber.getText().toString(),
						mPassword.getText().toString());
			} else {
				ToastUtils.showMessage(this,
						getString(R.string.phoneNumber_pwd_is_null));
			}
			break;
		case R.id.reg_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_REGISTRATION, this);
			break;
		// Each platform button passes its own open type to authorize: QQ 1, WeChat 2, Weibo 3,
		// sent later as the openType parameter.
		case R.id.qq_login_btn:
			platform = ShareSDK.getPlatform(this, QQ.NAME);
			authorize(platform, 1);
			break;
		case R.id.weibo_login_btn:
			platform = ShareSDK.getPlatform(this, SinaWeibo.NAME);
			authorize(platform, 3);
			break;
		case R.id.wechat_login_btn:
			platform = ShareSDK.getPlatform(this, Wechat.NAME);
			authorize(platform, 2);
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestDataSuccess(int inoutType, Object... params) {
		// The dialog is closed for every code, so a phone or platform success that goes on to
		// event 16 opens a fresh dialog below.
		closeWaitingDialog();
		switch (inoutType) {
		case 1:
		case 17:
			loginUser = (User) service.getData(inoutType);
			// True only for event 1, so a platform login (17) never overwrites the saved phone
			// credentials.
			phoneLogin = inoutType == 1;
			// A state of "false" means the login was rejected; its exception text is shown and the
			// chain stops before event 16.
			if ("false".equals(loginUser.getState())) {
				ToastUtils.showMessage(this, loginUser.getException());
			} else {
				showWaitingDialog("正在拉取用户信息....");
				Map<String, String> map = new HashMap<String, String>();
				map.put("accountID", loginUser.getAccountID());
				map.put("passWord", loginUser.getPassWord());
				// Second step: request the user record with the account id and password from the
				// first reply; its reply comes back as case 16.
				controller.handleEvent(16, map);
			}
			break;

		case 16:
			loginUser = (User) service.getData(inoutType);
			try {

				if ("false".equals(loginUser.getState())) {
					ToastUtils.showMessage(this, loginUser.getException());
				} else {
					LogUtils.debug(loginUser.toString());
					// The saved credentials come from the text fields, not from loginUser, and
					// only after a phone login.
					if (phoneLogin) {
						LocalSaveUtils.saveSLoginInfo(mPhoneNumber.getText()
								.toString(), mPassword.getText().toString());
					}
					LocalSaveUtils.saveUser(loginUser);
					LocalSaveUtils
							.saveLastLoginUserType("USER");
					LocalSaveUtils
							.saveUserAutoLoginFlag("YES");
					startActivity(ActivityFactory.ActivityType.ACTIVITY_MAIN, this);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestDataFailed(int inoutType, Object... params) {
		// Every code gets the same handling, so the phone, platform and profile steps all end in
		// the generic error toast.
		closeWaitingDialog();
		ToastUtils.showMessage(this, getString(R.string.request_error));
	}


	private void authorize(Platform plat, final int openType) {

		if (plat != null) {
			// With a still-valid authorization, the stored platform user id goes straight to
			// loginOthers without prompting.
			if (plat.isAuthValid()) {
				// 已授权则直接登录
				String userId = plat.getDb().getUserId();
				loginOthers(userId, openType);
			} else {
				ToastUtils.showMessage(this,"请先授权,然后再点击图标登陆.....");
				// The listener only shows toasts and does not log in; once authorization
				// completes, the user taps the icon again and the isAuthValid branch above runs.
				plat.setPlatformActionListener(new PlatformActionListener() {
					public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
						ToastUtils.showMessage(LoginActivity.this, "授权成功");
					}

					public void onError(Platform platform, int action, Throwable throwable) {
						ToastUtils.showMessage(LoginActivity.this, "err");
					}

					public void onCancel(Platform platform, int action) {
						 ToastUtils.showMessage(LoginActivity.this, "cancel");
					}
				});
				plat.SSOSetting(false);
				plat.authorize();
			}
		}
	}

	  /**
     * 第三方账号登录
     */
    private void loginOthers(String userId,int openType) {
        // A null user id sends no request and shows no dialog.
        if (userId != null) {
            //登录请求
        	showWaitingDialog("正在登陆....");
        	Map<String, String> map = new HashMap<String, String>();
    		map.put("openID", userId);
    		// openType goes out as text, so 2 becomes "2".
    		map.put("openType", openType+"");
    		controller.handleEvent(17, map);
        }
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked shows the password as plain text; unchecked masks it.
		mPassword
				.setTransformationMethod(isChecked ? HideReturnsTransformationMethod
						.getInstance() : PasswordTransformationMethod
						.getInstance());
		// Puts the cursor back at the end of the text after the display mode changes.
		mPassword.setSelection(mPassword.getText().length());
	}

	
}
