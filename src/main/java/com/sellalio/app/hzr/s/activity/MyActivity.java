/*
 * Shows the personal screen for the locally stored user, and opens the login screen when no stored
 * user is found. It sets up no service or controller, and its message handler does nothing.
 */
package com.sellalio.app.hzr.s.activity;

import android.os.Bundle;
import android.os.Message;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

public class MyActivity extends BaseActivity{

	User loginUser;
	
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
		setContentView(R.layout.s_activity_my);
		loginUser = LocalSaveUtils.loadUser();
		if(loginUser == null){
			startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN,this);
		}
		
	}

}
