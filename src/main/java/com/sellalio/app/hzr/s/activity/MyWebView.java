/*
 * Bridge object for page JavaScript that returns the stored user's account id, password and phone.
 * getUserInfo is called off the UI thread, so its work is posted to the UI thread, where the
 * WebView may be used. There it calls the named JavaScript function, passing the user as JSON
 * inside a single-quoted string.
 */
package com.sellalio.app.hzr.s.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.sellalio.app.hzr.m.usercenter.common.entity.WebUserInfoResp;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

class MyWebView {
	WebViewActivity activity;

	public MyWebView(WebViewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void getUserInfo(final String callback) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Nothing is sent unless the activity reports isStartHost, and in that case the
				// callback is never called.
				if (!activity.isStartHost()) {
					return;
				}
				WebUserInfoResp wuiResp = new WebUserInfoResp();
				User loginUser = LocalSaveUtils.loadUser();
				// Each field is set only when a user exists and the value is non-empty, so missing
				// values keep the WebUserInfoResp defaults; the phone comes from the login name.
				if (loginUser != null && !TextUtils.isEmpty(loginUser.getAccountID())) {
					wuiResp.setAccountID(loginUser.getAccountID());
				}
				if (loginUser != null && !TextUtils.isEmpty(loginUser.getPassWord())) {
					wuiResp.setPassword(loginUser.getPassWord());
				}
				if (loginUser != null && !TextUtils.isEmpty(loginUser.getLoginName())) {
					wuiResp.setPhone(loginUser.getLoginName());
				}
				Gson gson = new Gson();
				if (activity != null && activity.getWebView() != null) {
					activity.getWebView().loadUrl(
							"javascript:" + callback + "('"
									+ gson.toJson(wuiResp,new TypeToken<WebUserInfoResp>() {}.getType())
									+ "')");
				}
			}
		});
	}
}
