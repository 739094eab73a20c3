/*
 * Shows a sign-in screen inside the shared BaseActivity header layout. The header gets a title and
 * a small rounded text button on the right. The sign-in button opens the web-view activity through
 * ActivityFactory, passing the sign-in page address and a title. No service or controller is set
 * up, and no controller messages are handled, so every interaction is dealt with locally in
 * onClick.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.util.ActivityFactory;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 签到
 */
public class SignInActivity extends BaseActivity implements View.OnClickListener{
	
  @ViewInject(id=R.id.sign_in_btn)
	Button mSignBtn;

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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_activity_sign_in);
		
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		
		header.headTitleTv.setText("签到");
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText("积分规则");
		header.headRightTv.setTextSize(12);
		header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));
		
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		mSignBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the back icon and the sign-in button have cases here, so a tap on the right header
		// text falls through to default and does nothing.
		switch (view.getId()) {

		case R.id.head_left_icon:
			finish();
			break;
		case R.id.sign_in_btn:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_WEB_VIEW, this, 
					"http://ht.app.example:8080/appggk/sign_in","签到");
			break;

		default:
			break;
		}

	}

}
