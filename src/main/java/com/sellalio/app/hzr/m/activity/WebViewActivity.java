/*
 * Loads the "url" extra in a WebView with JavaScript turned on and titles the header from the
 * "title" extra. Page scripts can reach the object from getJsInterface under the name hzr, and a
 * subclass can change that object by overriding the method. isStartHost compares the current
 * page's host with the start URL's host, ignoring case.
 */
package com.sellalio.app.hzr.m.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sellalio.app.hzr.R;

/**
 * 浏览器页面, 与起始页同一主机的页面可通过 hzr.getUserInfo 获取商家信息
 */
public class WebViewActivity extends BaseActivity {
	private WebView mWebView;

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
		setContentView(R.layout.s_activity_web_view);
		initViews();
		mWebView = (WebView) findViewById(R.id.web_view);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
		// another app.
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.addJavascriptInterface(getJsInterface(), "hzr");
		mWebView.loadUrl(getIntent().getStringExtra("url"));
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText(getIntent().getStringExtra("title"));
		header.headLeftIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** 页面调用的 hzr 接口 */
	protected Object getJsInterface() {
		return new MyWebView(this);
	}

	public WebView getWebView() {
		return mWebView;
	}

	/** 只有与起始页同一主机的页面可取用户信息 */
	public boolean isStartHost() {
		String page = mWebView.getUrl();
		// A page with no URL or no host yields false.
		String host = page == null ? null : Uri.parse(page).getHost();
		return host != null && host.equalsIgnoreCase(Uri.parse(getIntent().getStringExtra("url")).getHost());
	}
}
