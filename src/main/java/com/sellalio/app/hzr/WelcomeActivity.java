/*
 * Shows the welcome screen and either forwards a remembered user to one of two main screens or
 * waits for the user to pick one of two login screens. onCreate reads the auto-login flag and last
 * user type saved by LocalSaveUtils and starts the matching activity. Either way it then wires the
 * two buttons, each of which opens its login screen and closes this one. authorize runs a ShareSDK
 * platform login and shows the returned profile in a toast. Back exits the whole application.
 */
package com.sellalio.app.hzr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import java.util.HashMap;

public class WelcomeActivity extends Activity {

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// ShareSDK is initialised first so any later platform call from this activity finds the
		// SDK ready.
		ShareSDK.initSDK(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		// The saved user type picks which main screen auto-login opens; only "USER" and "COMPANY"
		// lead anywhere.
		String userType = LocalSaveUtils.getLastLoginUserType();
		// 自动登录检测
		if ("YES".equals(LocalSaveUtils.getUserAutoLoginFlag())) {
			// The two checks are separate ifs, but the type can equal only one value, so at most
			// one main screen starts. With the flag set and any other type, the welcome screen
			// stays up.
			if ("USER".equals(userType)) {
				Intent intent = new Intent(WelcomeActivity.this,
						com.sellalio.app.hzr.s.MainActivity.class);
				startActivity(intent);
				this.finish();
			}
			if ("COMPANY".equals(userType)) {
				Intent intent = new Intent(WelcomeActivity.this,
						com.sellalio.app.hzr.m.activity.MainActivity.class);
				startActivity(intent);
				this.finish();
			}
		}

		// finish() above does not end onCreate, so the buttons are still wired even when
		// auto-login has already moved on.
		findViewById(R.id.client_s_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WelcomeActivity.this,
								com.sellalio.app.hzr.s.activity.LoginActivity.class);
						startActivity(intent);
						WelcomeActivity.this.finish();

					}
				});

		findViewById(R.id.client_m_btn).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(WelcomeActivity.this,
								com.sellalio.app.hzr.m.activity.LoginActivity.class);
						startActivity(intent);
						WelcomeActivity.this.finish();

					}
				});

	}

	/**
	 * Sets the listener before authorize() and showUser(null), so the callbacks are in place when
	 * results come back; a null platform does nothing.
	 */
	private void authorize(Platform plat) {
		if (plat == null) {
			return;
		}

		// 使用SSO授权
		plat.SSOSetting(false);
		plat.setPlatformActionListener(new PlatformActionListener() {
			public void onError(Platform platform, int action, Throwable throwable) {
				// 失败
				ToastUtils.showMessage(WelcomeActivity.this, "err");
			}

			public void onComplete(Platform platform, int action,
					HashMap<String, Object> res) {
				// 成功
				String userId = res.get("id").toString();
				String userName = res.get("name").toString();
				String userDes = res.get("description").toString();
				String profile_image_url = res.get("profile_image_url")
						.toString();
				String infoString = "ID: " + userId + ";\n用户名： " + userName
						+ ";\n描述：" + userDes + ";\n用户头像地址："
						+ profile_image_url;
				ToastUtils.showMessage(WelcomeActivity.this, "用户资料: "
						+ infoString);
			}

			public void onCancel(Platform platform, int action) {
				// 取消
				ToastUtils.showMessage(WelcomeActivity.this, "cancel");
			}
		});

		plat.authorize();
		// 获取用户资料
		plat.showUser(null);
	}

	// 退出程序
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After the normal back handling, MyApplication is asked to close the whole app rather
		// than return to an earlier screen.
		MyApplication.getInstance().exitApplication();
	}
}
