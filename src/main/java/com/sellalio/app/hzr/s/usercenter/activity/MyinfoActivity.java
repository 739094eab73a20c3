/*
 * Shows the locally saved User's profile. onCreate inflates the layout, and initLayout then reads
 * the User from LocalSaveUtils and fills the avatar and text fields from it.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的-个人信息
 */
public class MyinfoActivity extends MBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.s_activity_myinfo);
		// This must run after setContentView, because findViewById only finds views in the layout
		// that has already been inflated.
		initLayout();
	}

	private void initLayout() {
		User user = LocalSaveUtils.loadUser();

		ImageView icon = (ImageView) findViewById(R.id.iv_user_icon);
		// Universal Image Loader fetches the head picture from its address and displays it into
		// the ImageView.
		ImageLoader.getInstance().displayImage(user.getHeadPic(), icon);
		TextView tvName = (TextView) findViewById(R.id.tv_user_name);
		TextView tvCode = (TextView) findViewById(R.id.tv_code);
		TextView tvAge = (TextView) findViewById(R.id.tv_age);
		TextView tvHeight = (TextView) findViewById(R.id.tv_height);
		TextView tv = (TextView) findViewById(R.id.tv_practice);

		tvName.setText(user.getRealName());
		tvCode.setText("麦星编号:" + user.getMxNO());
		// Each value gets a Chinese label and unit; an age of 25 shows as "年龄:25岁".
		tvAge.setText("年龄:"+user.getAge()+"岁");
		tvHeight.setText("身高:"+user.getHeight()+"cm");
		tv.setText(user.getPracticalExperience());

	}
}
