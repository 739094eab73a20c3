/*
 * Parent web view activity, with a MyWebView object given to pages as the script interface.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import com.sellalio.app.hzr.m.activity.WebViewActivity;

/**
 * 网页("title", "url"), 页面可调用 hzr.checkLogin
 */
public class WebActivity extends WebViewActivity {
	@Override
	protected Object getJsInterface() {
		return new MyWebView(this);
	}
}
