/*
 * Settings screen that routes taps on its rows and buttons through a single onClick switch keyed
 * on the view id. Most rows open another activity, or a web page whose title and address are
 * passed as intent extras. The cache row clears the image loader's memory cache. Logout asks for
 * confirmation, sends a logout request, clears the auto-login flag and returns to the welcome
 * screen.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.WelcomeActivity;
import com.sellalio.app.hzr.m.usercenter.utils.CheckVersionUtils;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.usercenter.fragment.UserFagment;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.LoginOutParams;
import com.sellalio.app.hzr.s.util.AlertDialogUtils;
import com.sellalio.app.hzr.s.util.LocalSaveUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 设置界面
 * 
 */
public class SettingsActivity extends MBaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.s_activity_settings);

        initLayout();
    }

    /**
     * Registers this activity as the click listener for every view that onClick handles; a view
     * added to the switch must also be registered here.
     */
    private void initLayout() {

        findViewById(R.id.tv_about).setOnClickListener(this);
        findViewById(R.id.tv_agreement).setOnClickListener(this);
        findViewById(R.id.rl_feedback).setOnClickListener(this);
        findViewById(R.id.rl_changmm).setOnClickListener(this);
        findViewById(R.id.rl_changzfb).setOnClickListener(this);
        findViewById(R.id.btn_logout).setOnClickListener(this);
        findViewById(R.id.rl_clean).setOnClickListener(this);
        findViewById(R.id.tv_version).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
        case R.id.tv_version:
            CheckVersionUtils.checkVersion(this, true);
            break;
        case R.id.tv_about:
            Intent intent = new Intent(this, WebActivity.class);
            intent.putExtra("title", "关于我们");
            intent.putExtra("url", "http://api.service.example:8080/ghtml/about.html");
            // With CLEAR_TOP, if a WebActivity is already in the task, the activities above it are
            // closed before it is shown.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            break;
        case R.id.rl_clean:
            // Only the in-memory image cache is cleared; the loader's disk cache is left
            // unchanged.
            ImageLoader.getInstance().clearMemoryCache();
            ToastUtils.showMessage(this, "清理成功");
            break;

        case R.id.rl_feedback:
            in = new Intent();
            in.setClass(this, FeedBackActivity.class);
            startActivity(in);
            break;
        case R.id.rl_changmm:
            in = new Intent();
            in.setClass(this, ChangeMMActivity.class);
            startActivity(in);
            break;
        case R.id.rl_changzfb:
            in = new Intent();
            in.setClass(this, ChangeZFBActivity.class);
            startActivity(in);
            break;
        case R.id.tv_agreement:
            Intent intent1 = new Intent(this, WebActivity.class);
            intent1.putExtra("title", "示例平台协议");
            intent1.putExtra("url", "http://api.service.example:8080/ghtml/s_agreement.html");
            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent1);
            break;
        case R.id.btn_logout:
            AlertDialogUtils.showConfirmDiaLog(this, "确定退出当前账号吗？", new AlertDialogUtils.Executor() {

                @Override
                public void execute() {
                    LoginOutParams params = new LoginOutParams();
                    // The credentials come from the inherited user field, and the push
                    // registration id is sent along with them.
                    params.setAccountID(user.getAccountID());
                    params.setPassWord(user.getPassWord());
                    params.setDeviceToken(LocalSaveUtils.getJPushRegistrationId());
                    MHttpManagerFactory.getMUserManager().loginout(SettingsActivity.this, params,
                            new HttpResponseHandler<ResponseBean>() {
                                @Override
                                public void onSuccess(ResponseBean result) {
                                }

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onError(String message) {

                                }

                            });
                    // The local sign-out steps run as soon as the request call returns, without
                    // waiting for any callback, and all three callbacks are empty. The result of
                    // the request therefore has no effect on what happens here. This line turns
                    // off auto-login in local storage.
                    LocalSaveUtils.saveUserAutoLoginFlag("NO");
                    Intent intent = new Intent(SettingsActivity.this, WelcomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    SettingsActivity.this.startActivity(intent);
                    SettingsActivity.this.finish();
                    // Also finishes the activity held in UserFagment.instance, together with this
                    // screen.
                    UserFagment.instance.finish();
                }
            });
            break;

        default:
            break;
        }
    }
}
