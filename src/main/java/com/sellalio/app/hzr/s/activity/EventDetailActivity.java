/*
 * Shows one activity's web page in a WebView and lets the user sign up, contact customer service
 * or share the app. onCreate loads actUrl, keeps link navigation inside the view and turns script
 * alerts and confirms into native dialogs. It also exposes the MyWebView bridge as "hzr". The page
 * can call getUserInfo, and that answers only while the shown page is on actUrl's host. Sign-up
 * sends event code 2 through the EventController, and the result callbacks close the waiting
 * dialog and toast the outcome.
 */
package com.sellalio.app.hzr.s.activity;

import android.annotation.SuppressLint;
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
import com.sellalio.app.hzr.m.usercenter.common.entity.WebUserInfoResp;
import com.sellalio.app.hzr.s.app.Cst;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.bean.User;
import com.sellalio.app.hzr.s.controller.EventController;
import com.sellalio.app.hzr.s.service.EventService;
import com.sellalio.app.hzr.s.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * Description： 活动详情
 */
public class EventDetailActivity extends BaseActivity implements View.OnClickListener {
  @ViewInject(id = R.id.contact_customer_service_btn)
  private Button mContactCC;
  @ViewInject(id = R.id.join_btn)
  private Button mJoinBtn;
  @ViewInject(id = R.id.share_btn)
  private Button mShareBtn;
  @ViewInject(id = R.id.web_view)
  private WebView mWebView;
  User user;
  /**
   * Taken from the intent. It is the page loaded, the source of actID for sign-up and the host
   * used by isActivityPage.
   */
  private String actUrl;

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

  @SuppressLint("SetJavaScriptEnabled")
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.s_activity_train_info);
    user = LocalSaveUtils.loadUser();
    actUrl = getIntent().getStringExtra("actUrl");
    initViews();
    mWebView.loadUrl(actUrl);
    mWebView.getSettings().setJavaScriptEnabled(true);
    mWebView.getSettings().setBuiltInZoomControls(false); // 用于设置webview放大、缩小
    mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    // Every link is loaded in this same WebView. Returning true marks the URL as handled here.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
      public boolean onConsoleMessage(ConsoleMessage cmd) {
        // Prints the page's console output to standard error.
        System.err.println(cmd.message());
        return super.onConsoleMessage(cmd);
      }

      @Override
      public void onConsoleMessage(String message, int lineNumber, String sourceID) {
        super.onConsoleMessage(message, lineNumber, sourceID);
      }

      // Script alerts become a native dialog that cannot be dismissed with back, so only OK
      // resolves it. result.confirm releases the waiting script, and returning true stops the
      // WebView's own dialog.
      @Override
      public boolean onJsAlert(WebView view, String url, final String message,
                               final JsResult result) {
        new AlertDialog.Builder(EventDetailActivity.this)
            .setTitle(R.string.title_alert)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                result.confirm();
              }
            }).setCancelable(false).create().show();
        return true;
      }

      // For a confirm, OK resolves it as confirmed and Cancel or back resolves it as cancelled.
      // Every way out of the dialog settles the result.
      @Override
      public boolean onJsConfirm(WebView view, String url, String message,
                                 final JsResult result) {
        new AlertDialog.Builder(EventDetailActivity.this)
            .setTitle(R.string.title_alert)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    result.confirm();
                  }
                })
            .setNegativeButton(android.R.string.cancel,
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    result.cancel();
                  }
                })
            .setOnCancelListener(new DialogInterface.OnCancelListener() {
              @Override
              public void onCancel(DialogInterface dialog) {
                result.cancel();
              }
            })
            .create()
            .show();
        return true;
      }
    });
    // Page scripts reach the bridge under the name "hzr". Only its @JavascriptInterface methods
    // are callable.
    mWebView.addJavascriptInterface(new MyWebView(EventDetailActivity.this), "hzr");
  }

  @Override
  protected void initViews() {
    super.initViews();
    header.headTitleTv.setVisibility(View.VISIBLE);
    // The header share entry is set up but hidden. The share button in the layout triggers the
    // same showShare.
    header.headRightTv.setVisibility(View.GONE);
    header.headRightTv.setText("分享");
    header.headRightTv.setBackground(getResources().getDrawable(
        R.drawable.bbuton_primary_rounded));
    header.headLeftIcon.setOnClickListener(this);
    header.headRightTv.setOnClickListener(this);
    header.headTitleTv.setText("活动详情");
    mJoinBtn.setOnClickListener(this);
    mContactCC.setOnClickListener(this);
    mShareBtn.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.head_left_icon:
        finish();
        break;
      case R.id.head_right:
        showShare();
        break;
      case R.id.contact_customer_service_btn: // 联系客服
        startActivity(ActivityFactory.ActivityType.ACTIVITY_CUSTOMER_SERVICE,
            EventDetailActivity.this, "");
        break;
      case R.id.share_btn: // 分享
        showShare();
        break;
      // Sign-up takes registID from actUrl's actID query parameter and sets registType "2". Code 2
      // is the one onRequestDataSuccess handles.
      case R.id.join_btn: // 立即报名
        showWaitingDialog("正在报名...");
        Map<String, String> map = new HashMap<String, String>();
        map.put("accountID", user.getAccountID());
        map.put("passWord", user.getPassWord());
        map.put("registID", Uri.parse(actUrl).getQueryParameter("actID"));
        map.put("registType", "2");
        map.put("access_token", "access_token");
        controller.handleEvent(2, map);
        break;
      default:
        break;
    }
  }

  @Override
  public void onRequestDataSuccess(int responseCode, Object... params) {
    closeWaitingDialog();
    switch (responseCode) {
      case 2:
        ResponseBean responseBean = (ResponseBean) service.getData(responseCode);
        // "false" shows the server's exception text, and any other state shows a success toast.
        // The screen stays open either way.
        if ("false".equals(responseBean.getState())) {
          ToastUtils.showMessage(this, responseBean.getException());
        } else {
          ToastUtils.showMessage(this, "报名成功");
        }
        break;
    }
  }

  @Override
  public void onRequestDataFailed(int responseCode, Object... params) {
    closeWaitingDialog();
    ToastUtils.showMessage(this, "出错了...");
  }

  private void showShare() {
    // The SDK is initialised before each share panel is built.
    ShareSDK.initSDK(this);
    OnekeyShare oks = new OnekeyShare();
    // 关闭sso授权
    oks.disableSSOWhenAuthorize();
    // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
    oks.setTitle("会找人分享");
    // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
    oks.setTitleUrl("http://downloads.example:8080/down/app.html");
    // text是分享文本，所有平台都需要这个字段
    oks.setText("会找人分享");
    // imagePath是图片的本地路径，Linked-In以外的平台都支持此参数
    oks.setImagePath(Cst.IMAGE_PATH + "hzr.png");// 确保SDcard下面存在此张图片
    // url仅在微信（包括好友和朋友圈）中使用
    oks.setUrl("http://downloads.example:8080/down/app.html");
    // site是分享此内容的网站名称，仅在QQ空间使用
    oks.setSite(getString(R.string.app_name));
    // siteUrl是分享此内容的网站地址，仅在QQ空间使用
    oks.setSiteUrl("http://downloads.example:8080/down/app.html");
    // 启动分享GUI
    oks.show(this);
  }

  public WebView getWebView() {
    return mWebView;
  }

  /**
   * True only when both URLs are non-null and their hosts match, ignoring case. For example, a
   * page host "Events.example" against an actUrl host "events.example" gives true. A URL without a
   * host gives false.
   */
  private boolean isActivityPage(String url) {
    if (url == null || actUrl == null) {
      return false;
    }
    String host = Uri.parse(url).getHost();
    return host != null && host.equalsIgnoreCase(Uri.parse(actUrl).getHost());
  }

  /**
   * Bridge object for page scripts. It holds the activity to reach the WebView and the host check.
   */
  class MyWebView {
    EventDetailActivity activity;

    public MyWebView(EventDetailActivity activity) {
      this.activity = activity;
    }

    /**
     * 将当前用户信息以JSON形式回调给页面
     */
    @JavascriptInterface
    public void getUserInfo(final String callback) {
      // JavascriptInterface methods are called on a WebView background thread. Reading the URL and
      // calling loadUrl are therefore moved to the UI thread.
      activity.runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The check uses the URL shown when the runnable runs. It returns without replying if
          // the page is not on actUrl's host.
          if (activity == null || activity.getWebView() == null
              || !activity.isActivityPage(activity.getWebView().getUrl())) {
            return;
          }
          WebUserInfoResp resp = new WebUserInfoResp();
          User user = LocalSaveUtils.loadUser();
          // Only non-empty fields are set, and the rest keep WebUserInfoResp's defaults.
          if (!TextUtils.isEmpty(user.getAccountID()))
            resp.setAccountID(user.getAccountID());
          if (!TextUtils.isEmpty(user.getPassWord()))
            resp.setPassword(user.getPassWord());
          if (!TextUtils.isEmpty(user.getLoginName()))
            resp.setPhone(user.getLoginName());
          Gson gson = new Gson();
          // Replies by loading a javascript: URL that calls the page function named by callback
          // with the JSON in single quotes. Example: a callback "onUser" gives
          // javascript:onUser('{...}').
          if (activity != null && activity.getWebView() != null)
            activity.getWebView().loadUrl(
                "javascript:" + callback + "('"
                    + gson.toJson(resp, new TypeToken<WebUserInfoResp>() {
                    }.getType()) + "')");
        }
      });
    }
  }
}
