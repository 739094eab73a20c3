/*
 * User-center screen. Although it sits in the fragment package, it extends MBaseActivity. onCreate
 * inflates the layout, registers a receiver for "com.sellalio.app.hzr.info_update_m" and stores
 * itself in the static instance. Every onResume rebinds the click listeners and fetches the
 * company info again. The fetched fields are merged into the locally saved Company, which is saved
 * back before initLayout1 fills the name, logo, badge, rating and counts. onClick builds one
 * Intent per tapped view and starts it with request code 100. The receiver is unregistered in
 * onDestroy to balance the registration in onCreate.
 */
package com.sellalio.app.hzr.m.usercenter.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.activity.AuthenticationActivity;
import com.sellalio.app.hzr.m.usercenter.activity.CouponListActivity;
import com.sellalio.app.hzr.m.usercenter.activity.KefuActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MBaseActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MessageActivity;
import com.sellalio.app.hzr.m.usercenter.activity.ModifyCompanyInfoActivity;
import com.sellalio.app.hzr.m.usercenter.activity.MyPublicActivity;
import com.sellalio.app.hzr.m.usercenter.activity.SettingsActivity;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CompanyInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyInfoResult;
import com.sellalio.app.hzr.m.usercenter.utils.PicassoUD;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 个人中心
 */
public class UserFagment extends MBaseActivity implements View.OnClickListener {

	/**
	 * Set in onCreate so that SettingsActivity can finish this screen on logout.
	 */
	public static UserFagment instance;

	private KeyInfoUpdateReceiver infoUpdateReceiver;

	/**
	 * The authentication badge, shared by initLayout1 and the broadcast receiver.
	 */
	private TextView rezhen;

	/**
	 * Holds the Company last updated from the server response.
	 */
	private Company c;

	/**
	 * Universal Image Loader options: the default icon shows while loading, for an empty URI and
	 * on failure. Images are cached in memory and on disk, EXIF orientation is applied, and
	 * decoding uses RGB_565 (2 bytes per pixel instead of 4).
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
        .showImageOnLoading(R.drawable.default_icon) // resource or drawable
        .showImageForEmptyUri(R.drawable.default_icon) // resource or drawable
        .showImageOnFail(R.drawable.default_icon) // resource or drawable
        .cacheInMemory(true)
        .cacheOnDisk(true)
        .considerExifParams(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .build();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_fragment_user);
		infoUpdateReceiver = new KeyInfoUpdateReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sellalio.app.hzr.info_update_m");
		// Registered here and unregistered in onDestroy. The pair must stay matched, or
		// unregisterReceiver throws for a receiver that was never registered.
		registerReceiver(infoUpdateReceiver, filter);

		instance = this;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running this in onResume instead of onCreate refreshes the company data every time the
		// screen comes back, for example after returning from an edit screen.
		initlayout();
	}

	private void initlayout() {
		findViewById(R.id.tv_all).setOnClickListener(this);
		findViewById(R.id.tv_public1).setOnClickListener(this);
		findViewById(R.id.tv_public2).setOnClickListener(this);
		findViewById(R.id.tv_public3).setOnClickListener(this);
		findViewById(R.id.tv_public4).setOnClickListener(this);
		findViewById(R.id.iv_user_settings).setOnClickListener(this);
		findViewById(R.id.iv_user_message).setOnClickListener(this);
		findViewById(R.id.ll_companyinfo).setOnClickListener(this);
		findViewById(R.id.rl_modify).setOnClickListener(this);
		findViewById(R.id.ll_kefu).setOnClickListener(this);
		findViewById(R.id.ll_7).setOnClickListener(this);
		findViewById(R.id.ll_9).setOnClickListener(this);
		findViewById(R.id.ll_51).setOnClickListener(this);

		CompanyInfoParams params = new CompanyInfoParams();
		params.setAccountID(getAccountID());
		params.setPassWord(getPassWord());
		MHttpManagerFactory.getMUserManager().getCompanyInfo(this, params, new HttpResponseHandler<CompanyInfoResult>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(CompanyInfoResult result) {
				// The response is merged into the saved Company instead of replacing it, so saved
				// fields the response lacks, such as the star level, are kept.
				c = (Company) LocalSaveUtils.loadCompany();
				c.setCompanyAddress(result.getCompanyAddress());
				c.setCompanyLog(result.getCompanyLogo());
				c.setCompanyName(result.getCompanyName());
				// These counts arrive as strings and must be decimal integers, so "12" becomes 12.
				// Any other value makes parseInt throw before saveCompany runs, and the screen is
				// not refreshed.
				c.setPublishCount(Integer.parseInt(result.getPublishCount()));
				c.setIsAuthentication(Integer.parseInt(result.getIsAuthentication()));
				c.setCouponCount(Integer.parseInt(result.getCouponCount()));
				LocalSaveUtils.saveCompany(c);
				// Runs only after the save, so the getUser_2() values read in initLayout1 come
				// after this update.
				initLayout1();
			}

			@Override
			public void onError(String message) {
			}

		});

	}

	private void initLayout1() {
		TextView tvCompanyName = (TextView) findViewById(R.id.tv_user_name);
		ImageView logoImageView = (ImageView) findViewById(R.id.iv_user_icon);
		rezhen = (TextView) findViewById(R.id.iv_user_renz);
		PicassoUD.loadImage(UserFagment.this, getUser_2().getCompanyLog(), R.drawable.default_icon, logoImageView);
		RatingBar rbUser = (RatingBar) findViewById(R.id.rb_user);
		TextView tvFen = (TextView) findViewById(R.id.tv_fen);
		TextView tvPublicCount = (TextView) findViewById(R.id.tv_public_count);
		TextView tvQuan = (TextView) findViewById(R.id.tv_quan);
		tvCompanyName.setText(getUser_2().getCompanyName());

		// A value of exactly 1 means authenticated, and every other value shows the
		// unauthenticated text. Selected state and text are set together so the badge's look
		// matches its label.
		if (getUser_2().getIsAuthentication() == 1) {
			rezhen.setSelected(true);
			rezhen.setText("已认证");
		} else {
			rezhen.setSelected(false);
			rezhen.setText("未认证");
		}
		// The star level is cast to float for the RatingBar and also shown as text with the suffix
		// "分".
		rbUser.setRating((float) getUser_2().getStarLevel());
		tvFen.setText(getUser_2().getStarLevel() + "分");
		tvPublicCount.setText("已发布(" + getUser_2().getPublishCount() + ")次");
		tvQuan.setText(getUser_2().getCouponCount() + "");
	}

	@Override
	public void onClick(View v) {
		// Every case except ll_7 only fills in this Intent, and the single startActivityForResult
		// call after the switch starts it.
		Intent in = new Intent();
		switch (v.getId()) {
		case R.id.tv_all:
			in.setClass(UserFagment.this, MyPublicActivity.class);
			// The five publish tabs reuse MyPublicActivity and differ only in "index", which runs
			// from 0 for tv_all to 4 for tv_public4.
			in.putExtra("index", 0);
			break;
		case R.id.tv_public1:
			in.setClass(UserFagment.this, MyPublicActivity.class);
			in.putExtra("index", 1);
			break;
		case R.id.tv_public2:
			in.setClass(UserFagment.this, MyPublicActivity.class);
			in.putExtra("index", 2);
			break;
		case R.id.tv_public3:
			in.setClass(UserFagment.this, MyPublicActivity.class);
			in.putExtra("index", 3);
			break;
		case R.id.tv_public4:
			in.setClass(UserFagment.this, MyPublicActivity.class);
			in.putExtra("index", 4);
			break;
		case R.id.iv_user_settings:
			in.setClass(UserFagment.this, SettingsActivity.class);
			break;
		case R.id.iv_user_message:
			in.setClass(UserFagment.this, MessageActivity.class);
			break;
		case R.id.rl_modify:
			in.setClass(UserFagment.this, AuthenticationActivity.class);
			break;
		case R.id.ll_companyinfo:
			in.setClass(UserFagment.this, ModifyCompanyInfoActivity.class);
			break;
		case R.id.ll_kefu:
			in.setClass(UserFagment.this, KefuActivity.class);
			break;
		case R.id.ll_9:
			in.putExtra("title", "服务条款");
			in.putExtra("url", "http://api.service.example:8080/ghtml/m_agreement.html");
			in.setClass(UserFagment.this, WebActivity.class);
			break;
		case R.id.ll_51:
			in.setClass(UserFagment.this, CouponListActivity.class);
			break;
		case R.id.ll_7:
			// ll_7 shows a confirm dialog instead of starting a screen. Only the positive button
			// places a call.
			new AlertDialog.Builder(this).setIcon(R.drawable.default_icon).setTitle("温馨提示").setMessage("是否联系客服").setPositiveButton("确定", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// ACTION_CALL dials the number shown in tv_phone straight away. The text is
					// read when the button is pressed, not when the dialog is built.
					Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ((TextView) findViewById(R.id.tv_phone)).getText()));
					startActivity(intent);
				}
			}).setNegativeButton("取消", null).create().show();
			// Returns early so the empty Intent is not passed to startActivityForResult.
			return;
		default:
			break;
		}
		// Request code 100 is shared by every target.
		startActivityForResult(in, 100);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(infoUpdateReceiver);
		super.onDestroy();
	}

	/**
	 * Receives "com.sellalio.app.hzr.info_update_m" and updates only the authentication badge. It
	 * reads the locally saved Company, not the broadcast's extras.
	 */
	class KeyInfoUpdateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			Company company = LocalSaveUtils.loadCompany();
			// The broadcast can arrive before initLayout1 has assigned the badge, so it is looked
			// up here in that case.
			if (rezhen == null) {
				rezhen = (TextView) findViewById(R.id.iv_user_renz);
			}
			if (company.getIsAuthentication() == 1) {
				rezhen.setText("已认证");
				rezhen.setSelected(true);
			} else {
				rezhen.setSelected(false);
				rezhen.setText("未认证");
			}
		}
	}
}
