/*
 * Confirms that authentication is finished and offers three contact routes plus a header back
 * icon. onClick dispatches by view id: the back icon opens the login screen, qq starts a QQ
 * conversation with a fixed address, phone dials a fixed number, and weixin opens ShareMaActivity.
 * The service, controller and message hooks required by BaseActivity do nothing here.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

public class AuthFinishActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_auth_finish);
		initViews();
	}

	@Override
	protected void initViews() {
		// The header views are used only after super.initViews() has run.
		super.initViews();
		header.headTitleTv.setText(R.string.auth_finish_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headLeftIcon.setOnClickListener(this);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);
		findViewById(R.id.weixin).setOnClickListener(this);
	}

	@Override
	protected void initService() {

	}

	@Override
	protected void initController() {

	}

	@Override
	public void handleControllerMsg(Message msg) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			// The back icon opens the login screen instead of returning to the previous screen.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
			break;
		case R.id.qq:
			// Starting QQ throws ActivityNotFoundException when no app can handle it, and that
			// case becomes a toast instead of a crash.
			try {
				startActivity(ActivityFactory.ActivityType.START_QQ_ACTIVITY, this,
						"service@mail.example");
			} catch (ActivityNotFoundException e) {
				ToastUtils.showMessage(this, "你还没有安装QQ,无法启动QQ...");
			}
			break;
		case R.id.phone:
			// Hands the fixed service number to FunctionUtils.callPhone.
			FunctionUtils.callPhone(this, "4000000000");
			break;
		case R.id.weixin:
			startActivity(new Intent(this, ShareMaActivity.class));
			break;
		}
	}

}
