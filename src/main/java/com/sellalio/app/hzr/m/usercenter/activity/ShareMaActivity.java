/*
 * Screen that only inflates the share-QR layout. Its initLayout is empty, so nothing is bound or
 * loaded.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;

import com.sellalio.app.hzr.R;

/**
 * 分享二维码
 */
public class ShareMaActivity extends MBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_activity_shareerweima);
		initLayout();
	}

	private void initLayout() {

	}
}
