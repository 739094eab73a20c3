/*
 * Settings screen that shows the app version and turns taps on its rows into a version check, two
 * web pages, an image-cache clear, the feedback, password and ZFB screens, or logout. initLayout
 * makes this activity the single click listener for every row, and onClick dispatches on the view
 * ID. Logout first asks for confirmation. It then sends the logout request with the user's account
 * ID, password and push registration ID. It sets the auto-login flag to "NO", opens
 * WelcomeActivity and closes this screen and the user-center screen, all without waiting for the
 * server's reply.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.m.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.LoginOutParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.BaseResult;
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/*
 * 设置页面
 */
public class SettingsActivity extends MBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_settings);
		// initLayout must run after setContentView, because findViewById finds nothing until the
		// layout has been inflated.
		initLayout();
	}

	private void initLayout() {
		((TextView) findViewById(R.id.tv_versionname)).setText(CheckVersionUtils.getVersion(this));
		findViewById(R.id.rl_feedback).setOnClickListener(this);
		findViewById(R.id.rl_changmm).setOnClickListener(this);
		findViewById(R.id.rl_changzfb).setOnClickListener(this);
		findViewById(R.id.tv_about).setOnClickListener(this);
		findViewById(R.id.tv_angree).setOnClickListener(this);
		findViewById(R.id.btn_loginout).setOnClickListener(this);
		findViewById(R.id.rl_clean).setOnClickListener(this);
		findViewById(R.id.tv_version).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_version:
			CheckVersionUtils.checkVersion(SettingsActivity.this, true);
			break;

		case R.id.tv_about:
			Intent intent = new Intent(SettingsActivity.this, WebActivity.class);
			intent.putExtra("title", "关于我们");
			intent.putExtra("url", "http://api.service.example:8080/ghtml/about.html");
			// With FLAG_ACTIVITY_CLEAR_TOP, an existing WebActivity in the task is brought forward
			// and the activities above it are closed, instead of another copy being stacked.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			break;
		case R.id.tv_angree:
			Intent intent1 = new Intent(SettingsActivity.this, WebActivity.class);
			intent1.putExtra("title", "会找人平台协议");
			intent1.putExtra("url", "http://api.service.example:8080/ghtml/m_agreement.html");
			intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent1);
			break;
		case R.id.rl_clean:
			// Only the in-memory cache of Universal Image Loader is cleared, and its disk cache is
			// left as it is.
			ImageLoader.getInstance().clearMemoryCache();
			ToastUtils.showMessage(SettingsActivity.this, "清理成功");
			break;

		case R.id.rl_feedback:
			Intent feedbackIntent = new Intent();
			feedbackIntent.setClass(SettingsActivity.this, FeedBackActivity.class);
			startActivity(feedbackIntent);
			break;
		case R.id.rl_changmm:
			Intent changMmIntent = new Intent();
			changMmIntent.setClass(SettingsActivity.this, ChangeMMActivity.class);
			startActivity(changMmIntent);
			break;
		case R.id.rl_changzfb:
			Intent changZfbIntent = new Intent();
			changZfbIntent.setClass(SettingsActivity.this, ChangeZFBActivity.class);
			startActivity(changZfbIntent);
			break;
		case R.id.btn_loginout:
			// The Executor holds every logout step. The confirm dialog is given the Executor to
			// run, instead of running the steps straight away.
			AlertDialogUtils.showConfirmDiaLog(SettingsActivity.this, "确定退出当前账号吗？", new AlertDialogUtils.Executor() {

				@Override
				public void execute() {
					LoginOutParams params = new LoginOutParams();
					// The credentials come from the user inherited from MBaseActivity.
					params.setAccountID(user.getAccountID());
					params.setPassWord(user.getPassWord());
					params.setDeviceToken(LocalSaveUtils.getJPushRegistrationId());
					// All three callbacks are empty, so a success or an error from the server
					// changes nothing. The local logout below continues as soon as the request has
					// been sent.
					MHttpManagerFactory.getMUserManager().logigOut(SettingsActivity.this, params, new HttpResponseHandler<BaseResult>() {

						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(BaseResult result) {
						}

						@Override
						public void onError(String message) {
						}
					});

					// The flag is written before WelcomeActivity starts, so it already reads "NO"
					// when that screen comes up.
					LocalSaveUtils.saveUserAutoLoginFlag("NO");
					Intent intent = new Intent(SettingsActivity.this, WelcomeActivity.class);
					// CLEAR_TOP can only clear the stack when WelcomeActivity is already in it,
					// which is why both screens are also finished explicitly below.
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
					finish();
					// Uses the static instance that UserFagment sets in onCreate, so the
					// user-center screen closes together with settings.
					UserFagment.instance.finish();
				}
			});

		default:
			break;
		}
	}
}
