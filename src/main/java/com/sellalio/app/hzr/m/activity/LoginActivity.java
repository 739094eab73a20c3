/*
 * Company login screen that prefills the account and password from saved login info and sends them
 * as controller event 1. On a successful answer it saves the typed credentials, the company
 * object, the user type COMPANY and an auto-login flag. It then fetches company details with the
 * returned account id and password and merges them into the saved company. Only after that merge
 * does it open the main screen. The header back icon opens the welcome screen, and other buttons
 * open the forget-password and registration screens.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.CompanyInfoParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.CompanyInfoResult;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 企业登录页面
 *
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.phone_number)
    EditText mAccountNumber;// 账号

    @ViewInject(id = R.id.password)
    EditText mPassword;// 密码

    @ViewInject(id = R.id.reg_btn)
    Button mRegBtn; // 立即注册按钮

    @ViewInject(id = R.id.login_btn)
    Button mLoginBtn;// 登录按钮

    // 分别为忘记账号和忘记密码的控件
    @ViewInject(id = R.id.forget_account_tv)
    TextView mForgetAccount;

    @ViewInject(id = R.id.forget_pwd_tv)
    TextView mForgetPassword;

    /**
     * Saved account and password, used for prefilling only when exactly two entries come back; any
     * other length leaves both fields as the layout set them.
     */
    String[] loginInfo;

    private Context mContext;

    @ViewInject(id = R.id.passState)
    CheckBox passState; // 密码是否显示

    @Override
    protected void initService() {
        service = new UserService();
    }

    @Override
    protected void initController() {
        controller = new UserController(service, this);
    }

    @Override
    public void handleControllerMsg(Message msg) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_activity_login);
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        mContext = this;

        header.headTitleTv.setText(R.string.m_login_title);
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);

        mRegBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);

        passState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked shows the password as plain text; unchecked masks it again.
                mPassword
                        .setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance()
                                : PasswordTransformationMethod.getInstance());
                // Puts the cursor back at the end of the text after the display change.
                mPassword.setSelection(mPassword.getText().length());
            }
        });

        loginInfo = LocalSaveUtils.getMLoginInfo();
        if (loginInfo.length == 2) {
            mAccountNumber.setText(loginInfo[0]);
            mPassword.setText(loginInfo[1]);

            // 把光标向后面移动；将光标移动到最后面
            mAccountNumber.setSelection(loginInfo[0].length());
            mPassword.setSelection(loginInfo[1].length());
        }

    }

    @Override
    public void onClick(View v) {
        closeInput();
        switch (v.getId()) {
            case R.id.head_left_icon:// 点击头部的返回按钮
                startActivity(ActivityFactory.ActivityType.ACTIVITY_WELCOME, this);
                break;
            case R.id.forget_pwd_tv:
                startActivity(ActivityFactory.ActivityType.ACTIVITY_FORGET_PASSWORD, this);
                break;
            case R.id.login_btn:
                // Both fields must be non-empty after toString. If either is empty, only a toast
                // is shown and nothing is sent.
                if (!StringUtils.isEmpty(mAccountNumber.getText().toString())
                        && !StringUtils.isEmpty(mPassword.getText().toString())) {
                    // 帐号，密码不能为空
                    showWaitingDialog("正在登录....");
                    // The answer comes back as case 1 of onRequestDataSuccess.
                    controller.handleEvent(1, mAccountNumber.getText().toString(),
                            mPassword.getText().toString());
                } else {
                    ToastUtils.showMessage(this, getString(R.string.phoneNumber_pwd_is_null));
                }
                break;
            case R.id.reg_btn:// 立即注册
                startActivity(ActivityFactory.ActivityType.ACTIVITY_REGISTRATION, this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDataSuccess(int type, Object... params) {
        // The dialog is closed here, before the follow-up company info request, so that second
        // request runs without a waiting dialog.
        closeWaitingDialog();
        switch (type) {
            case 1:
                Company company = (Company) service.getData(type);
                // A state equal to "false" means login was refused. The server's exception text is
                // shown and nothing is saved.
                if ("false".equals(company.getState())) {
                    // 错误提示
                    ToastUtils.showMessage(this, company.getException());
                    return;
                }
                LogUtils.debug(company.toString());

                // 保存用户名密码
                LocalSaveUtils.saveMLoginInfo(mAccountNumber.getText().toString(), mPassword.getText().toString());
                LocalSaveUtils.saveCompany(company); // 保存用户信息
                com.sellalio.app.hzr.s.util.LocalSaveUtils.saveLastLoginUserType("COMPANY");
                com.sellalio.app.hzr.s.util.LocalSaveUtils.saveUserAutoLoginFlag("YES");

                // 获取user信息
                CompanyInfoParams companyParams = new CompanyInfoParams();
                companyParams.setAccountID(company.getAccountID());
                companyParams.setPassWord(company.getPassWord());

                MHttpManagerFactory.getMUserManager().getCompanyInfo(this, companyParams,
                        new HttpResponseHandler<CompanyInfoResult>() {
                            @Override
                            public void onSuccess(CompanyInfoResult result) {
                                // Reloads the company saved a moment earlier and overlays the
                                // fetched fields, so the stored copy keeps both login and detail
                                // data.
                                Company c = LocalSaveUtils.loadCompany();
                                c.setCompanyAddress(result.getCompanyAddress());
                                c.setCompanyLog(result.getCompanyLogo());
                                c.setCompanyName(result.getCompanyName());
                                c.setPublishCount(Integer.valueOf(result.getPublishCount()));
                                c.setIsAuthentication(Integer.valueOf(result.getIsAuthentication()));
                                c.setCouponCount(Integer.valueOf(result.getCouponCount()));

                                c.setjPushMsg(result.getjPushMsg());

                                LocalSaveUtils.saveCompany(c);
                                LoginActivity.this.startActivity(ActivityFactory.ActivityType.ACTIVITY_MAIN,
                                        LoginActivity.this);
                            }

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onError(String message) {
                                // On error the user stays here, although the credentials and
                                // company were already saved above.
                                ToastUtils.showMessage(LoginActivity.this, getString(R.string.request_error));
                            }
                        });
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int type, Object... params) {
        closeWaitingDialog();
        ToastUtils.showMessage(this, getString(R.string.request_error));
    }

}
