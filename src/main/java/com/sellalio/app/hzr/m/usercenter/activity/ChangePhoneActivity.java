/*
 * Changes the phone number linked to the account in two steps. getVcode sends controller event 2
 * with the number, and a confirmed send starts a 60-second countdown on the button. commit sends
 * event 21 with the account ID from the locally saved company, the phone, the code and a token.
 * onRequestDataSuccess handles both events. A successful change returns the new number in a
 * RESULT_OK intent, and any event 21 result closes the screen. onDestroy cancels the countdown.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.widget.AuthCodeCountDownTimer;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChangePhoneActivity extends BaseActivity implements
		View.OnClickListener {
	private EditText phone;// 手机号码
	private EditText vCode;// 验证码
	private Button commit;// 提交
	private Button getVcode;// 获取验证码
	private Map<String, String> param;
	private AuthCodeCountDownTimer countDownTimer;// 发送验证码计时器
	/**
	 * Re-read from the field on each tap, so the number returned after event 21 is the one that
	 * was submitted.
	 */
	private String phoneNum;// 手机号
	/**
	 * Loaded from local storage in initLayout; commit reads its account ID.
	 */
	private Company company;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_changephone);
		initLayout();
	}

	private void initLayout() {
		company = LocalSaveUtils.loadCompany();
		findViewById(R.id.iv_user_back).setOnClickListener(this);
		param = new HashMap<String, String>();
		phone = ((EditText) findViewById(R.id.et_0));
		getVcode = ((Button) findViewById(R.id.btn_yanz));
		vCode = ((EditText) findViewById(R.id.et_1));
		commit = (Button) findViewById(R.id.btn_commit);
		getVcode.setOnClickListener(this);
		commit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_back:
			finish();
			break;
		case R.id.btn_yanz:
			getVcode();
			break;
		case R.id.btn_commit:
			commit();
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	public void getVcode() {
		phoneNum = phone.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.showMessage(this, "手机号码不能为空");
		} else {
			showWaitingDialog("正在发送请求");
			// Event 2 carries the number plus "1" as extra arguments, and its result arrives in
			// onRequestDataSuccess case 2.
			controller.handleEvent(2, this.phoneNum,
					"1");
		}
	}

	/**
	 * 提交
	 */
	public void commit() {
		// The map is never cleared, so each submit overwrites the same keys; the account ID is set
		// even if validation then fails.
		param.put("accountID", company.getAccountID());
		phoneNum = phone.getText().toString().trim();
		if (StringUtils.isEmpty(phoneNum)) {
			ToastUtils.showMessage(this, "请输入手机号");
		} else {
			param.put("phoneNumber", phoneNum);
			String code = vCode.getText().toString().trim();
			if (StringUtils.isEmpty(code)) {
				ToastUtils.showMessage(this, "请输入验证码");
			} else {
				param.put("verificationCode", code);
				// The token is built by MD5Utils.getToken2 from the phone number and the code.
				param.put("token", MD5Utils.getToken2(phoneNum, code));
				showWaitingDialog("正在操作……");
				controller.handleEvent(21, param);
			}
		}
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	@Override
	public void onRequestDataSuccess(int type, Object... params) {
		closeWaitingDialog();
		switch (type) {
		case 2:// 获取验证码
			ResponseBean responseBean = (ResponseBean) service.getData(type);
			if ("false".equals(responseBean.getState())) {
				ToastUtils.showMessage(this, responseBean.getException());
			} else {
				ToastUtils.showMessage(this, "验证码发送成功");
				// The countdown starts only after the server confirms the code was sent.
				smssdk_time(getVcode);
			}
			break;
		case 21:// 修改手机号码
			ResponseBean bean = (ResponseBean) service.getData(type);
			// Event 21 finishes the screen either way; on failure no result is set, so the caller
			// gets RESULT_CANCELED.
			if ("false".equals(bean.getState())) {
				// 请求出错
				ToastUtils.showMessage(this, bean.getException());
			} else {
				// 操作成功
				ToastUtils.showMessage(this, "修改成功!");
				Intent data = new Intent();
				data.putExtra("phone", phoneNum);
				setResult(RESULT_OK, data);
			}
			finish();
		}
	}

	@Override
	protected void initService() {
		service = new UserService();
	}

	/** 验证码计时 */
	public void smssdk_time(Button mbtn) {
		// 60000 ms in total with 1000 ms ticks gives a 60-step countdown shown on the button.
		countDownTimer = new AuthCodeCountDownTimer(this, mbtn, 60000, 1000);
		countDownTimer.isFinish = false;
		countDownTimer.start();
		// The button is disabled at once so no second request goes out during the countdown.
		mbtn.setEnabled(false);
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the timer from ticking after the activity is gone.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	@Override
	protected void initController() {
		controller = new UserController(service, this);
	}
}
