/*
 * Screen shown after registration. It loads the saved user to show the invitation code and offers
 * several ways on. The header buttons open profile completion; one button opens the beginner guide
 * in WebActivity. The four share panels each open a OnekeyShare dialog for one platform, and the
 * find-job button goes to the main screen. The user is loaded in onCreate before initViews,
 * because initViews reads the invitation code from it.
 */
package com.sellalio.app.hzr.s.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.app.Cst;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.usercenter.activity.WebActivity;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 注册完成界面
 * 
 */
public class RegistrationFinishActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(id = R.id.view_guide_btn)
	private Button mViewGuideBtn;

	@ViewInject(id = R.id.find_job_btn)
	private Button mFindJobBtn;

	@ViewInject(id = R.id.reg_finish_invite_code)
	private TextView mInviteCode;

	@ViewInject(id = R.id.weixin_share_layout)
	private LinearLayout mWechatShareLayout;
	
	@ViewInject(id = R.id.friends_share_layout)
	private LinearLayout mFriendsShareLayout;
	
	@ViewInject(id = R.id.qzone_share_layout)
	private LinearLayout mQzoneShareLayout;
	
	@ViewInject(id = R.id.weibo_share_layout)
	private LinearLayout mWeiboShareLayout;
	
	User user;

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
		setContentView(R.layout.s_activity_registration_finish);
		// Must come before initViews, which calls user.getInvitationCode().
		user = LocalSaveUtils.loadUser();
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText(R.string.complete_info_title);
		header.headTitleTv.setVisibility(View.VISIBLE);
		header.headTitleTv.setText(R.string.reg_finish_title);
		header.headRightTv.setVisibility(View.VISIBLE);
		header.headRightTv.setText(R.string.reg_complete_info_text1);
		header.headLeftIcon.setOnClickListener(this);
		header.headRightTv.setOnClickListener(this);
		mViewGuideBtn.setOnClickListener(this);
		mFindJobBtn.setOnClickListener(this);
		mWechatShareLayout.setOnClickListener(this);
		mFriendsShareLayout.setOnClickListener(this);
		mQzoneShareLayout.setOnClickListener(this);
		mWeiboShareLayout.setOnClickListener(this);
		// Shows the invitation code of the user loaded in onCreate.
		mInviteCode.setText(user.getInvitationCode());
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.head_left_icon:
			// Both header buttons open profile completion with a freshly loaded user rather than
			// the field.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_COMPLETE_INFO, this,LocalSaveUtils.loadUser());
			break;
		case R.id.head_right:
			startActivity(ActivityFactory.ActivityType.ACTIVITY_COMPLETE_INFO, this,LocalSaveUtils.loadUser());
			break;
		case R.id.view_guide_btn:
			Intent intent=new Intent();
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); // 清除掉位于目标activity之上的所有 activity
			intent.putExtra("title", "新手指南");
			intent.putExtra("url", "http://api.service.example:8080/ghtml/help.html");
			intent.setClass(RegistrationFinishActivity.this, WebActivity.class);
			// FLAG_ACTIVITY_CLEAR_TOP only takes effect if a WebActivity is already on the back
			// stack.
			startActivity(intent);
			break;
		case R.id.weixin_share_layout:
			// Each panel passes its platform's NAME constant, so the dialog goes straight to that
			// platform.
			showShare(Wechat.NAME);
			break;
		case R.id.friends_share_layout:
			showShare(WechatMoments.NAME);
			break;
		case R.id.qzone_share_layout:
			showShare(QZone.NAME);
			break;
		case R.id.weibo_share_layout:
			showShare(SinaWeibo.NAME);
			break;
		case R.id.find_job_btn:
			// 保存上次的用户类型,以备登录时使用该类型登录
			LocalSaveUtils.saveLastLoginUserType("USER");
			// Opened after the "USER" type is saved, so a later login uses it.
			startActivity(ActivityFactory.ActivityType.ACTIVITY_MAIN, this);
			break;
		}
	}
	
	/**
	 * 分享到指定平台
	 */
	private void showShare(String platform) {
		// Initialises the share SDK on every call, before the dialog is built.
		ShareSDK.initSDK(this);
		final OnekeyShare oks = new OnekeyShare();
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();
		oks.setDialogMode();
		// 指定分享平台
		if (platform != null) {
			// The platform is set only when given; the four callers in onClick always pass a
			// constant.
			oks.setPlatform(platform);
		}
		// 分享标题
		oks.setTitle("会找人分享");
		// 标题的超链接
		oks.setTitleUrl("http://api.service.example:8080/down/hzr.html");
		// 分享文本
		oks.setText("会找人分享");
		// 本地图片分享
		oks.setImagePath(Cst.IMAGE_PATH + "hzr.png");
		oks.setUrl("http://api.service.example:8080/down/hzr.html");
		oks.setSite(getString(R.string.app_name));
		oks.setSiteUrl("http://api.service.example:8080/down/hzr.html");
		oks.show(this);
	}

}
