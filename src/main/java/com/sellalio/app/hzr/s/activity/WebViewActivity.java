/*
 * Parent web view activity, with a MyWebView given to pages as the script interface.
 */
package com.sellalio.app.hzr.s.activity;

/**
 * 浏览器页面, 与起始页同一主机的页面可通过 hzr.getUserInfo 获取学生信息
 */
public class WebViewActivity extends com.sellalio.app.hzr.m.activity.WebViewActivity {
	@Override
	protected Object getJsInterface() {
		return new MyWebView(this);
	}
}
