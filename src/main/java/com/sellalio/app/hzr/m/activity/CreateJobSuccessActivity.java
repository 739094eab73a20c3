/*
 * Completion page shown after a job is published. It offers a QQ contact, a phone call, a share
 * screen, creating another job with the same send type, or returning to the index page's job list.
 * The send type arrives as the "sendType" extra and is used only to seed the next order.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.SimpleOrderBean;
import com.sellalio.app.hzr.m.usercenter.activity.ShareMaActivity;
import com.sellalio.app.hzr.m.util.ActivityFactory;
import com.sellalio.app.hzr.s.util.FunctionUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 新增职位信息完成页,显示分享等功能
 */
public class CreateJobSuccessActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(id = R.id.continue_btn)
    Button mContinueBtn;

    @ViewInject(id = R.id.back_list_btn)
    Button mBackBtn;

    /**
     * The default "1" is replaced in onCreate by the extra, which is null when the caller passed
     * none.
     */
    String sendType = "1";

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
        setContentView(R.layout.m_activity_create_job_finish);
        sendType = this.getIntent().getStringExtra("sendType");
        initViews();

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The header back icon is hidden, so the page is left through its buttons or the system
        // back key.
        header.headLeftIcon.setVisibility(View.GONE);
        header.headTitleTv.setText("发布完成");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);

        mBackBtn.setOnClickListener(this);
        mContinueBtn.setOnClickListener(this);

        findViewById(R.id.qq).setOnClickListener(this);
        findViewById(R.id.phone).setOnClickListener(this);
        findViewById(R.id.weixin).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.head_left_icon:
            this.finish();
            break;
        case R.id.qq:
            try {
                // If no app can handle the QQ start, ActivityNotFoundException is caught here and
                // reported in a toast.
                startActivity(ActivityFactory.ActivityType.START_QQ_ACTIVITY, this, "support@app.example");
            }
            catch (ActivityNotFoundException e) {
                ToastUtils.showMessage(this, "你还没有安装QQ,无法启动QQ...");
            }
            break;
        case R.id.phone:
            FunctionUtils.callPhone(this, "4000000000");
            break;
        case R.id.weixin:
            // Opens the share screen directly, not through ActivityFactory.
            startActivity(new Intent(this, ShareMaActivity.class));
            break;
        case R.id.continue_btn:
            // Opens job creation with an empty order of the same sendType. This page then
            // finishes so Back does not return to it.
            SimpleOrderBean order = new SimpleOrderBean();
            order.sendType = sendType;
            startActivity(ActivityFactory.ActivityType.ACTIVITY_CREATE_JOB, this, order);
            finish();
            break;
        case R.id.back_list_btn:
            finish();
            // The page finishes first; the index page is then switched to its job list through its
            // static instance.
            IndexActivity.getInstance().changedToJobListPage();
            break;

        default:
            break;
        }
    }

}
