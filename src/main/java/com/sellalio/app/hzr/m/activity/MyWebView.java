/*
 * Sends the saved company's account ID, password and phone number to page JavaScript on request.
 * The bridge call is posted to the activity's UI thread. There the values go into a
 * WebUserInfoResp and are serialized with Gson. The result returns by loading a javascript: URL
 * that calls the named function.
 */
package com.sellalio.app.hzr.m.activity;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.usercenter.common.entity.WebUserInfoResp;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

class MyWebView {
    WebViewActivity activity;

    public MyWebView(WebViewActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void getUserInfo(final String functionName){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Nothing is sent back while isStartHost() is false, so the page's callback is not
                // invoked.
                if (!activity.isStartHost()) {
                    return;
                }
                // Each field is copied only when a company is saved and that value is non-empty;
                // otherwise the response keeps its default.
                final WebUserInfoResp responseBean = new WebUserInfoResp();
                Company company = LocalSaveUtils.loadCompany();
                if (company != null && !TextUtils.isEmpty(company.getAccountID())) {
                    responseBean.setAccountID(company.getAccountID());
                }
                if (company != null && !TextUtils.isEmpty(company.getPassWord())) {
                    responseBean.setPassword(company.getPassWord());
                }
                if (company != null && !TextUtils.isEmpty(company.getPhoneNumber())) {
                    responseBean.setPhone(company.getPhoneNumber());
                }

                Gson gson = new Gson();
                if(activity != null && activity.getWebView() != null){
                    // With functionName "cb" the loaded URL is javascript:cb('<json>'), so the
                    // JSON arrives as one quoted string argument.
                    activity.getWebView().loadUrl("javascript:"+functionName+"('"+ gson.toJson(responseBean, new TypeToken<WebUserInfoResp>(){}.getType())+"')");
                }
            }
        });
    }
}
