/*
 * Three entries: one opens the START_QQ_ACTIVITY target through ActivityFactory, one places a call
 * through FunctionUtils, and one opens ShareMaActivity.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

/**
 * 客服中心: QQ, 电话, 微信
 */
public class KefuActivity extends MBaseActivity implements View.OnClickListener {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_kefu);
		findViewById(R.id.qq).setOnClickListener(this);
		findViewById(R.id.phone).setOnClickListener(this);
		findViewById(R.id.weixin).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.qq:
			// If no app can handle the launch, the ActivityNotFoundException is caught and a toast
			// says the app is missing, so the screen does not crash.
			try {
				startActivity(ActivityFactory.ActivityType.START_QQ_ACTIVITY, this, "support@app.example");
			} catch (ActivityNotFoundException e) {
				ToastUtils.showMessage(this, "你还没有安装QQ,无法启动QQ...");
			}
			break;
		case R.id.phone:
			FunctionUtils.callPhone(this, "4000000000");
			break;
		case R.id.weixin:
			startActivity(new Intent(this, ShareMaActivity.class));
			break;
		}
	}
}
