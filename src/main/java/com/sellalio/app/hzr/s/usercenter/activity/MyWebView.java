/*
 * Gives page JavaScript a checkLogin method through @JavascriptInterface; it posts an empty
 * Runnable to the WebActivity's UI thread.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.webkit.JavascriptInterface;

class MyWebView{
	WebActivity activity;
	public MyWebView(WebActivity activity) {
		this.activity = activity;
	}
	
	@JavascriptInterface
    public void checkLogin(String callback){
    		  activity.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					
				}
			});
    }
}
