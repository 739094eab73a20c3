/*
 * Displays one event's web page and lets the user share it, contact customer service or sign up
 * for it. onCreate reads the "actUrl" extra, configures the WebView (JavaScript on, no cache,
 * links kept in the view, native alert and confirm dialogs), registers a MyWebView bridge under
 * the name "hzr" and then loads the URL. The join button sends request type 2 with the account
 * credentials and the actID query parameter of actUrl, and onRequestDataSuccess reports the
 * ResponseBean outcome as a toast. The bridge's getUserInfo returns account details to page
 * JavaScript only while the current page has the same host as actUrl.
 */
package com.sellalio.app.hzr.m.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.app.Cst;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.EventController;
import com.sellalio.app.hzr.m.service.EventService;
import com.sellalio.app.hzr.m.usercenter.common.entity.WebUserInfoResp;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class EventDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Share, join and contact buttons are bound from the layout by ViewInject and get their
     * listeners in initViews.
     */
    @ViewInject(id=R.id.share_btn)
    private Button mShareBtn;
    @ViewInject(id=R.id.join_btn)
    private Button mJoinBtn;
    @ViewInject(id=R.id.contact_customer_service_btn)
    private Button mContactCC;
    @ViewInject(id=R.id.web_view)
    private WebView mWebView;
    /**
     * Read from the intent in onCreate; it is the page to load, the source of actID when joining,
     * and the allowed host for the bridge.
     */
    private String actUrl;
    Company company;

    @Override
    protected void initService() {
        service = new EventService();
    }

    @Override
    protected void initController() {
        controller = new EventController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_event_detail);
        company = LocalSaveUtils.loadCompany();
        // Null if the extra is missing; the bridge then treats no host as allowed and never
        // answers.
        actUrl = getIntent().getStringExtra("actUrl");
        //初始化控件
        initViews();
        // JavaScript is needed for the page's own scripts and for the hzr bridge.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        // Skips the cache so each visit fetches the event page fresh.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same WebView and returning true keeps navigation
                // inside the screen instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
            }

        });

        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Page console output goes to standard error before the default handling.
                System.err.println(consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onConsoleMessage(String message, int lineNumber,
                                         String sourceID) {
                super.onConsoleMessage(message, lineNumber, sourceID);
            }

            // Returning true means the app shows the alert itself; the dialog cannot be cancelled,
            // so OK is the only way out and it always confirms the JsResult, which the waiting
            // page script needs in order to continue.
            @Override
            public boolean onJsAlert(WebView view, String url, String message,
                                     final JsResult result) {
                new AlertDialog.Builder(EventDetailActivity.this)
                        .setTitle(R.string.title_alert).setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                }).setCancelable(false).create().show();

                return true;
            }

            // Every way out of this dialog resolves the JsResult: OK confirms, while Cancel and
            // the back key cancel, so the page's confirm() returns false.
            @Override
            public boolean onJsConfirm(WebView view, String url,
                                       String message, final JsResult result) {
                new AlertDialog.Builder(EventDetailActivity.this)
                        .setTitle(R.string.title_alert)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.confirm();
                                    }
                                })
                        .setNegativeButton(android.R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        result.cancel();
                                    }
                                })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            public void onCancel(DialogInterface dialog) {
                                result.cancel();
                            }
                        }).create().show();

                return true;
            }
        });
        //将调用的方法设置到当前窗口
        mWebView.addJavascriptInterface(new MyWebView(this),"hzr");
        mWebView.loadUrl(actUrl);
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headRightTv.setVisibility(View.GONE);
        // The header's right view gets the share label and style but is hidden, so sharing is
        // normally reached through share_btn.
        header.headRightTv.setText("分享");
        header.headRightTv.setBackground(getResources().getDrawable(R.drawable.bbuton_primary_rounded));
        //头布局事件
        header.headLeftIcon.setOnClickListener(this);
        header.headRightTv.setOnClickListener(this);
        header.headTitleTv.setText("活动详情");
        header.headRightTv.setOnClickListener(this);
        mJoinBtn.setOnClickListener(this);
        mContactCC.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                finish();
                break;
            // Both the header's right view and share_btn lead to the same share sheet.
            case R.id.head_right:
                showShare();
                break;
            case R.id.contact_customer_service_btn:
                startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE, EventDetailActivity.this, "");
                break;
            case R.id.share_btn:
                showShare();
                break;
            case R.id.join_btn:
                showWaitingDialog("正在报名...");
                Map<String, String> map = new HashMap<>();
                map.put("accountID", company.getAccountID());
                map.put("passWord",company.getPassWord());
                // The event ID is taken from the actID query parameter of actUrl; a URL ending
                // "?actID=42" sends "42", and a URL without that parameter sends null.
                map.put("registID", Uri.parse(actUrl).getQueryParameter("actID"));
                map.put("registType","2");
                map.put("access_token", "access_token");
                // Type 2 tags the sign-up request; onRequestDataSuccess switches on the same
                // number.
                controller.handleEvent(2, map);
                break;

        }
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        closeWaitingDialog();
        switch (type) {
            case 2:
                ResponseBean responseBean = (ResponseBean) service.getData(type);
                // A state of "false" shows the server's exception text; any other state is
                // reported as a successful sign-up.
                if ("false".equals(responseBean.getState())) {
                    ToastUtils.showMessage(EventDetailActivity.this, responseBean.getException());
                } else {
                    ToastUtils.showMessage(EventDetailActivity.this, "报名成功");
                }
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        closeWaitingDialog();
        // Every failed request, whatever its type, ends with the same dialog closing and toast.
        ToastUtils.showMessage(EventDetailActivity.this, "出错了...");
    }

    //分享
    private void showShare() {
        // The SDK is initialized before the OnekeyShare sheet is built and shown.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle("会找人分享");
        // titleUrl是标题的网络链接
        oks.setTitleUrl("http://download.example:8080/down/app.html");
        // text是分享文本
        oks.setText("会找人分享");
        // imagePath是图片的本地路径
        oks.setImagePath(Cst.IMAGE_PATH+"hzr.png");
        // The link, title link and site link all use the same download page.
        oks.setUrl("http://download.example:8080/down/app.html");
        // site是分享此内容的网站名称
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://download.example:8080/down/app.html");

        // 启动分享GUI
        oks.show(this);
    }

    /**
     * Used by the bridge to reach the WebView from the UI thread.
     */
    public WebView getWebView(){
        return mWebView;
    }

    /**
     * JavaScript bridge object; it keeps the activity so that calls from page scripts can be moved
     * onto the UI thread.
     */
    class MyWebView{
        EventDetailActivity activity;

        public MyWebView(EventDetailActivity activity){
            this.activity = activity;
        }

        /**
         * Page scripts call this off the UI thread, and WebView methods must be called on the UI
         * thread, so all the work is posted through runOnUiThread.
         */
        @JavascriptInterface
        public void getUserInfo(final String callback){
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    WebView webView = activity.getWebView();
                    String pageUrl = webView == null ? null : webView.getUrl();
                    String actHost = actUrl == null ? null : Uri.parse(actUrl).getHost();
                    // Answers only when the current page's host equals actUrl's host; after
                    // navigating to another host the method returns and the callback is never
                    // invoked.
                    if (pageUrl == null || actHost == null
                            || !actHost.equals(Uri.parse(pageUrl).getHost())) {
                        return;
                    }
                    WebUserInfoResp resp = new WebUserInfoResp();
                    Company company = LocalSaveUtils.loadCompany();
                    // Empty account fields are left unset in the response rather than sent as
                    // empty strings.
                    if(!TextUtils.isEmpty(company.getAccountID())){
                        resp.setAccountID(company.getAccountID());
                    }
                    if(!TextUtils.isEmpty(company.getPassWord())){
                        resp.setPassword(company.getPassWord());
                    }
                    if(!TextUtils.isEmpty(company.getPhoneNumber())){
                        resp.setPhone(company.getPhoneNumber());
                    }
                    Gson gson = new Gson();
                    if(activity != null && activity.getWebView() != null) {
                        // The JSON is passed as a single-quoted string to the function the page
                        // named, so a callback "cb" runs as javascript:cb('...') with the
                        // serialized WebUserInfoResp inside.
                        activity.getWebView().loadUrl("javascript:" + callback + "('" + gson.toJson(resp, new TypeToken<WebUserInfoResp>() {
                        }.getType()) + "')");
                    }
                }
            });
        }
    }
}
