/*
 * Registers a company account from form fields, gated by an SMS verification code. The code button
 * sends the phone number as controller event 2. The submit button is enabled only while the
 * agreement box is checked; it validates the form and sends event 3 with a parameter map. Replies
 * come back through onRequestDataSuccess keyed by the same numbers. Event 2 starts a one-minute
 * countdown on the code button, and event 3 stores the login and company locally and opens the
 * main screen. Any failed request shows one generic toast.
 */
package com.sellalio.app.hzr.m.activity;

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
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.LogUtils;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.m.widget.AuthCodeCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.annotation.view.ViewInject;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    @ViewInject(id = R.id.company_name)
    EditText companyName; // 企业名称

    @ViewInject(id = R.id.company_contact)
    EditText companyContact; // 企业联系人

    @ViewInject(id = R.id.auth_phone_number)
    EditText mPhoneNumber; // 联系电话

    @ViewInject(id = R.id.reg_password)
    EditText mPassword; // 登陆密码

    @ViewInject(id = R.id.verifycode)
    EditText verifycode; // 验证码

    @ViewInject(id = R.id.reg_submit_btn)
    Button mSubmitBtn; // 注册按钮

    @ViewInject(id = R.id.passState)
    CheckBox passState; // 显示隐藏密码

    @ViewInject(id = R.id.reg_remark_ck)
    CheckBox ruleMark; // 勾选注册协议标记

    @ViewInject(id = R.id.argeement_register)
    TextView mServiceTv; // 注册协议内容

    @ViewInject(id = R.id.btn_verifycode)
    Button vBtn; // 验证码按钮

    /**
     * Reused for every submit and cleared at the start of commitRegister, so values from an
     * earlier attempt are never sent again.
     */
    Map<String, String> param;
    /**
     * Created for each successful code request and kept so onDestroy can cancel it.
     */
    private AuthCodeCountDownTimer countDownTimer;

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
        setContentView(R.layout.m_activity_register);
        // param must exist before any click can reach commitRegister, which clears it.
        param = new HashMap<String, String>();
        initViews();
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setText(R.string.m_reg_title);
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);
        vBtn.setOnClickListener(this);
        passState.setOnCheckedChangeListener(this);
        ruleMark.setOnCheckedChangeListener(this);
        mSubmitBtn.setOnClickListener(this);
        mServiceTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                // Back opens the login screen through ActivityFactory instead of calling finish().
                startActivity(ActivityFactory.ActivityType.ACTIVITY_LOGIN, this);
                break;

            case R.id.reg_submit_btn:
                commitRegister();
                break;

            case R.id.btn_verifycode:
                String phoneNumber = mPhoneNumber.getText().toString().trim();
                // Only emptiness is checked before sending; a rejection comes back in case 2,
                // which shows its exception text.
                if (!StringUtils.isEmpty(phoneNumber)) {
                    showWaitingDialog("正在发送请求");
                    controller.handleEvent(2, phoneNumber, "3");
                } else {
                    ToastUtils.showMessage(this, "手机号码不能为空");
                }
                break;
            case R.id.argeement_register:
                startActivity(ActivityFactory.ActivityType.ACTIVITY_WEB_VIEW, this, "http://app-service.example:8080/ghtml/m_agreement.html");
                break;

        }

    }

    /**
     * 注册提交
     */
    private void commitRegister() {

        param.clear();
        String com = companyName.getText().toString().trim();
        // Fields are checked top to bottom, and the first empty one stops the submit with its own
        // toast, so only one message shows at a time.
        if (StringUtils.isEmpty(com)) {
            ToastUtils.showMessage(this, "请输入企业名称");
            return;
        }

        String conn = companyContact.getText().toString().trim();
        if (StringUtils.isEmpty(conn)) {
            ToastUtils.showMessage(this, "请输入联系人姓名");
            return;
        }

        String pNumber = mPhoneNumber.getText().toString().trim();
        if (StringUtils.isEmpty(pNumber)) {
            ToastUtils.showMessage(this, "请输入手机号码");
            return;
        }

        String vCode = verifycode.getText().toString().trim();
        if (StringUtils.isEmpty(vCode)) {
            ToastUtils.showMessage(this, "请输入验证码");
            return;
        }

        String password = mPassword.getText().toString().trim();
        // Length is measured after trim: "abc12" (5) and any 17-character password are rejected,
        // while "abc123" (6) passes.
        if (password.length() < 6 || password.length() > 16) {
            ToastUtils.showMessage(this, "密码需要6到16位");
            return;
        }

        param.put("companyName", com);
        param.put("linkMan", conn);
        param.put("loginName", pNumber);
        param.put("verificationCode", vCode);
        param.put("passWord", password);
        // MD5Utils computes the token from the phone number and password, the same two values
        // saved locally after a successful registration.
        param.put("token", MD5Utils.getToken(pNumber, password));
        showWaitingDialog("正在注册....");
        // The reply arrives in onRequestDataSuccess case 3, read from the service as a Company.
        controller.handleEvent(3, param);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestDataSuccess(int what, Object... params) {
        // The waiting dialog closes first for every event, since both requests open one.
        closeWaitingDialog();
        switch (what) {

            case 2:
                ResponseBean responseBean = (ResponseBean) service.getData(what);
                // Only the exact string "false" counts as failure; any other state, null included,
                // takes the success path.
                if ("false".equals(responseBean.getState())) {
                    ToastUtils.showMessage(this, responseBean.getException());
                } else {
                    ToastUtils.showMessage(this, "验证码发送成功");
                    smssdk_time();
                }
                break;
            case 3:
                Company rCompany = (Company) service.getData(what);
                if ("false".equals(rCompany.getState())) {
                    ToastUtils.showMessage(this, rCompany.getException());
                } else {
                    ToastUtils.showMessage(this, "注册成功");
                    LogUtils.debug(rCompany.toString());
                    // 保存用户账号密码
                    LocalSaveUtils.saveMLoginInfo(mPhoneNumber.getText().toString().trim(), mPassword.getText().toString().trim());
                    // 把信息先存到本地
                    LocalSaveUtils.saveCompany(rCompany);
                    // The user type and auto-login flag are saved through the other LocalSaveUtils
                    // class, unlike the login info and company above.
                    com.sellalio.app.hzr.s.util.LocalSaveUtils.saveLastLoginUserType("COMPANY");
                    com.sellalio.app.hzr.s.util.LocalSaveUtils.saveUserAutoLoginFlag("YES");
                    startActivity(ActivityFactory.ActivityType.ACTIVITY_MAIN, this);
                }
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int what, Object... params) {
        closeWaitingDialog();
        // The what code is ignored, so a failed code request and a failed registration show the
        // same message.
        ToastUtils.showMessage(this, "出错了...");
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.passState: // 显示或者隐藏密码
                mPassword.setTransformationMethod(isChecked ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Moves the cursor to the end of the text after the display mode changes.
                mPassword.setSelection(mPassword.getText().length());
                break;

            case R.id.reg_remark_ck:// 是否隐藏或显示注册按钮
                // Unchecking the agreement disables submit, so commitRegister runs only while it
                // is checked.
                mSubmitBtn.setEnabled(isChecked);
                break;
        }
    }

    /**
     * 短信验证码倒数中 一分钟
     */
    public void smssdk_time() {
        final int time = 1;// 时间为分钟
        // 1000 * 60 * 1 gives 60000 ms, counted down in 1000 ms steps, which is 60 ticks.
        countDownTimer = new AuthCodeCountDownTimer(this, vBtn, 1000 * 60 * time, 1000);
        countDownTimer.isFinish = false;
        countDownTimer.start();
        // The code button is disabled here, so no second request can start from it while it stays
        // disabled.
        vBtn.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops the timer from updating vBtn after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
