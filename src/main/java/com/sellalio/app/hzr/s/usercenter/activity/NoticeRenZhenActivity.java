/*
 * Reminds the user to get certified, with a back icon and a certify button. The activity itself
 * handles clicks for both views.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.hzr.R;

/**
 * 认证提醒
 */
public class NoticeRenZhenActivity extends MBaseActivity implements View.OnClickListener {
	private TextView notice;
	private Button rezhen;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.s_activity_weirenzhen);

		// Both views share this activity as their listener, so onClick tells them apart by view
		// id.
		findViewById(R.id.iv_user_back).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_title)).setText("认证");
		rezhen = (Button) findViewById(R.id.btn_rezhen);

		rezhen.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_user_back:
			finish();
			break;
		case R.id.btn_rezhen:
			Intent intent=new Intent(this,AuthenticationActivity.class);
			startActivity(intent);
			// Finishing after starting AuthenticationActivity removes this reminder from the back
			// stack, so pressing back there skips it.
			finish();
			break;
		default:
			break;
		}
	}
}
