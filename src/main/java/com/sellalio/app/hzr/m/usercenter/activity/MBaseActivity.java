/*
 * Base for merchant user-centre screens. It stubs the service and controller hooks and re-reads
 * the merchant from local storage on each credential request. It also wires any iv_user_back view
 * to finish the screen.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Message;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;

/**
 * 商家个人中心页面基类
 */
public class MBaseActivity extends BaseActivity {
	protected Company user = LocalSaveUtils.loadCompany();

	@Override
	protected void initService() {
	}

	@Override
	protected void initController() {
	}

	@Override
	public void handleControllerMsg(Message msg) {
	}

	protected String getAccountID() {
		return getUser_2().getAccountID();
	}

	protected String getPassWord() {
		return getUser_2().getPassWord();
	}

	public Company getUser_2() {
		user = LocalSaveUtils.loadCompany();
		return user;
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		View back = findViewById(R.id.iv_user_back);
		if (back != null) {
			back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}
}
