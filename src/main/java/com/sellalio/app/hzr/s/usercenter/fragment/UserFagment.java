/*
 * User-center screen. On each resume it wires click handlers and fetches the user's profile from
 * the server. A successful reply updates the locally saved user and fills in name, verification
 * label, rating, balance, points and counts. A click launches the matching screen through the
 * parent activity with request code 101, and results come back through onTabActivityResult, which
 * refreshes parts of the header. A broadcast receiver registered in onCreate and unregistered in
 * onDestroy re-reads the saved user and updates the verification label. The static instance field
 * points at the latest created screen.
 */
package com.sellalio.app.hzr.s.usercenter.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.s.MainActivity;
import com.sellalio.app.hzr.s.activity.CompleteInfoActivity;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.listener.OnTabActivityResultListener;
import com.sellalio.app.hzr.s.usercenter.activity.AuthenticationActivity;
import com.sellalio.app.hzr.s.usercenter.activity.CollectionActivity;
import com.sellalio.app.hzr.s.usercenter.activity.EnecgyPackListActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MoneyActivity;
import com.sellalio.app.hzr.s.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.s.usercenter.activity.RightsActivity;
import com.sellalio.app.hzr.s.usercenter.activity.SettingsActivity;
import com.sellalio.app.hzr.s.usercenter.activity.ShareActivity;
import com.sellalio.app.hzr.s.usercenter.activity.TrainActivity;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.UserInfoParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.UserInfoResult;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.StringUtils;

/**
 * 用户中心
 */
public class UserFagment extends MBaseActivity implements View.OnClickListener,OnTabActivityResultListener {
	/**
	 * Set only in the profile success callback. onTabActivityResult reuses it to show a newly
	 * chosen head picture.
	 */
	ImageView icon;
	/**
	 * Assigned in onCreate to the most recently created instance and never cleared in this class.
	 */
	public static UserFagment instance;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.s_fragment_user);
		
		// Registered here and unregistered in onDestroy, so the receiver lives for the whole
		// activity lifetime, not just while it is resumed.
		infoUpdateReceiver = new KeyInfoUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sellalio.app.hzr.info_update_s");
		registerReceiver(infoUpdateReceiver, filter);
		
		instance = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the profile is fetched again each time the user returns to this
		// screen.
		this.initLayout();
	}

	private void initLayout() {
		findViewById(R.id.tv_all).setOnClickListener(this);
		findViewById(R.id.tv_public1).setOnClickListener(this);
		findViewById(R.id.tv_public2).setOnClickListener(this);
		findViewById(R.id.tv_public3).setOnClickListener(this);
		findViewById(R.id.tv_public4).setOnClickListener(this);
		findViewById(R.id.iv_user_settings).setOnClickListener(this);
		findViewById(R.id.iv_user_message).setOnClickListener(this);
		findViewById(R.id.ll_companyinfo).setOnClickListener(this);
		findViewById(R.id.iv_user_renz).setOnClickListener(this);
		findViewById(R.id.ll_jianli).setOnClickListener(this);
		findViewById(R.id.ll_qianbao).setOnClickListener(this);
		findViewById(R.id.rl_modify).setOnClickListener(this);
		findViewById(R.id.rl_collection).setOnClickListener(this);
		findViewById(R.id.rl_ewm).setOnClickListener(this);
		findViewById(R.id.ll_rights).setOnClickListener(this);
		findViewById(R.id.rl_peixun).setOnClickListener(this);
		findViewById(R.id.ll_9).setOnClickListener(this);
		
		// Loaded before the request so the success callback merges server fields into the stored
		// user object and saves it back.
		loginResult = LocalSaveUtils.loadUser();
		
		UserInfoParams params = new UserInfoParams();
		params.setAccountID(this.getAccountID());
		params.setPassWord(this.getPassWord());
		MHttpManagerFactory.getMUserManager().userInfo(this, params, new HttpResponseHandler<UserInfoResult>() {
			@Override
			public void onSuccess(final UserInfoResult result) {
				// Any state other than the exact string "false" counts as success, including null.
				// On failure and on error the screen keeps its previous values.
				if (!"false".equals(result.getState())) {
					// tvCompanyName, tvRenz and tvZhye are set here; the receiver and
					// onTabActivityResult look them up again before use.
					tvCompanyName = (TextView) findViewById(R.id.tv_user_name);
					tvRenz = (TextView) findViewById(R.id.iv_user_renz);
					RatingBar rbUser = (RatingBar) findViewById(R.id.rb_user);
					TextView tvFen = (TextView) findViewById(R.id.tv_fen);
					TextView tvSC = (TextView) findViewById(R.id.tv_sc);
					TextView tvPx = (TextView) findViewById(R.id.tv_px);
					tvZhye = (TextView) findViewById(R.id.tv_zhye);
					TextView tvJifen = (TextView) findViewById(R.id.tv_jifen);
					
					// Copies the server profile onto the stored user field by field. Fields not
					// listed here, such as user name, keep their locally saved values.
					loginResult.setAge(result.getAge());
					loginResult.setAccountMoney(result.getAccountMoney());
					loginResult.setAvailableMoney(result.getAvailableMoney());
					loginResult.setAlipayAccount(result.getAlipayAccount());
					loginResult.setEmergencyContact(result.getEmergencyContact());
					loginResult.setEmergencyPhone(result.getEmergencyPhone());
					loginResult.setFrozenMoney(result.getFrozenMoney());
					loginResult.setHeadPic(result.getHeadPic());
					loginResult.setHeight(result.getHeight());
					loginResult.setIdCardNo(result.getIdCardNo());
					loginResult.setInvitationCode(result.getInvitationCode());
					loginResult.setIsAuthentication(result.getIsAuthentication());
					loginResult.setIsBindAlipay(result.getIsBindAlipay());
					loginResult.setLinkAddr(result.getLinkAddr());
					loginResult.setLoginName(result.getLoginName());
					loginResult.setMxNO(result.getMxNO());
					loginResult.setPracticalExperience(result.getPracticalExperience());
					loginResult.setQq(result.getQq());
					loginResult.setQrCode(result.getQrCode());
					loginResult.setRealName(result.getRealName());
					loginResult.setStarLevel(result.getStarLevel());
					loginResult.setWeight(result.getWeight());
					LocalSaveUtils.saveUser(loginResult);
					
					tvZhye.setText("账户余额:￥" + result.getBalance());
					tvJifen.setText(result.getAccountIntegral());
					tvSC.setText(String.valueOf(result.getCollectCount()));
					tvPx.setText(String.valueOf(result.getTrainCount()));
					String name;
					// Falls back to the login name from getUser_2() when the saved user name is
					// null or empty.
					if (StringUtils.isEmpty(loginResult.getUserName())) {
						name = getUser_2().getLoginName();
					} else {
						name = loginResult.getUserName();
					}
					tvCompanyName.setText(name);
					// A verified user gets a disabled, selected label so it cannot be tapped.
					// Otherwise it is enabled, and its click handler opens AuthenticationActivity.
					if (1 == getUser_2().getIsAuthentication()) {
						tvRenz.setText("已认证");
						tvRenz.setEnabled(false);
						tvRenz.setSelected(true);
					} else {
						tvRenz.setText("未认证");
						tvRenz.setEnabled(true);
						tvRenz.setSelected(false);
					}
					// Star level is a string. A value that cannot be parsed makes Float.valueOf
					// throw, which is swallowed and leaves the rating bar unchanged, while the
					// text below still shows the raw value.
					try {
						rbUser.setRating(Float.valueOf(loginResult.getStarLevel()));
					} catch (Exception e) {
					}
					tvFen.setText(loginResult.getStarLevel() + "分");
					tvZhye.setText("账户余额：￥" + loginResult.getAccountMoney());
					icon = (ImageView) findViewById(R.id.iv_user_icon);
					PicassoUD.loadImage(UserFagment.this,loginResult.getHeadPic(),R.drawable.ic_default_headimg, icon);
				}
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onError(String message) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// With CLEAR_TOP, an existing instance of the target activity in the task is brought
		// forward, and the activities above it are removed.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		switch (v.getId()) {
		case R.id.iv_user_message:
			intent.setClass(this, MessageActivity.class);
			break;
		case R.id.iv_user_settings:
			intent.setClass(this, SettingsActivity.class);
			break;
		case R.id.rl_modify:
			intent.setClass(this, AuthenticationActivity.class);
			break;
		case R.id.iv_user_renz:
			intent.setClass(this, AuthenticationActivity.class);
			break;
		// The index extra 0–4 tells MyPublicActivity which of its five views to open, one per
		// clicked tab.
		case R.id.tv_all:
			intent.setClass(this, MyPublicActivity.class);
			intent.putExtra("index", 0);
			break;
		case R.id.tv_public1:
			intent.setClass(this, MyPublicActivity.class);
			intent.putExtra("index", 1);
			break;
		case R.id.tv_public2:
			intent.setClass(this, MyPublicActivity.class);
			intent.putExtra("index", 2);
			break;
		case R.id.tv_public3:
			intent.setClass(this, MyPublicActivity.class);
			intent.putExtra("index", 3);
			break;
		case R.id.tv_public4:
			intent.setClass(this, MyPublicActivity.class);
			intent.putExtra("index", 4);
			break;
		case R.id.ll_companyinfo:
			intent.setClass(this, EnecgyPackListActivity.class);
			break;
		case R.id.ll_9:
			intent.putExtra("title", "新手指南");
			intent.putExtra("url", "http://api.app.example:8080/ghtml/help.html");
			intent.setClass(this, WebActivity.class);
			break;
		case R.id.rl_collection:
			intent.setClass(this, CollectionActivity.class);
			break;
		case R.id.rl_peixun:
			intent.setClass(this, TrainActivity.class);
			break;
		case R.id.rl_ewm:
			intent.setClass(this, ShareActivity.class);
			break;
		case R.id.ll_qianbao:
			intent.setClass(this, MoneyActivity.class);
			break;
		case R.id.ll_jianli:
			intent.putExtra("usercenter", 2);
			intent.setClass(this, CompleteInfoActivity.class);
			break;
		case R.id.ll_rights:
			intent.setClass(this,RightsActivity.class);
			break;
		// Any registered view without its own case also opens RightsActivity.
		default:
			intent.setClass(this, RightsActivity.class);
			break;
		}
		// Started from the parent activity, so the result is delivered to the parent's
		// onActivityResult, not to this activity. That is why results arrive through
		// onTabActivityResult.
		getParent().startActivityForResult(intent,101);
	}

	@Override
	public void onTabActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results with data are handled. The "result" extra picks the action: 1 jumps to
		// another main tab, 2 re-shows the balance, 3 re-shows the name and optionally a new head
		// picture.
		if (resultCode == RESULT_OK && data != null) {
			int result = data.getIntExtra("result",0);
			switch (result) {
			case 1:
				MainActivity.jump(1);
				break;
			case 2:
				tvZhye = (TextView) findViewById(R.id.tv_zhye);
				tvZhye.setText("账户余额:￥" + loginResult.getAccountMoney());
				break;
			case 3:
				tvCompanyName = (TextView) findViewById(R.id.tv_user_name);
				// An empty user name falls back to the login name. Unlike initLayout, this check
				// does not treat null as empty.
				tvCompanyName.setText("".equals(loginResult.getUserName()) ? loginResult.getLoginName() : loginResult.getUserName());
				if (data.hasExtra("pic")) {
					PicassoUD.loadImage(this,"file:///" + data.getStringExtra("pic"),R.drawable.ic_default_headimg, icon);
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Re-reads verification status from local storage, not the server, so the label matches
	 * whatever another screen saved before broadcasting.
	 */
	class KeyInfoUpdateReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			tvRenz = (TextView) findViewById(R.id.iv_user_renz);
			if (LocalSaveUtils.loadUser().getIsAuthentication() == 1) {
				tvRenz.setText("已认证");
				tvRenz.setEnabled(false);
				tvRenz.setSelected(true);
			} else {
				tvRenz.setText("未认证");
				tvRenz.setEnabled(true);
				tvRenz.setSelected(false);
			}
		}

	}
	
	private KeyInfoUpdateReceiver infoUpdateReceiver;
	/**
	 * Assigned from findViewById in each place they are used. The receiver and result handler look
	 * them up again rather than depending on the success callback having run.
	 */
	private TextView tvCompanyName,tvRenz,tvZhye;
	/**
	 * The locally saved user, loaded at each initLayout call and updated from the server reply in
	 * place.
	 */
	private User loginResult;

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate. Skipping it would leave the receiver registered
		// after the activity is destroyed.
		unregisterReceiver(infoUpdateReceiver);
		super.onDestroy();
	}
	
}
