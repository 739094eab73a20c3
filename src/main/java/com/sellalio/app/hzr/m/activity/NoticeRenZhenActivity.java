/*
 * Shows a screen titled 认证 with a back arrow and a button that leads to AuthenticationActivity.
 * UserService and UserController are created through the BaseActivity hooks, but this screen sends
 * no controller events and ignores controller messages.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.usercenter.activity.AuthenticationActivity;

public class NoticeRenZhenActivity extends BaseActivity implements View.OnClickListener {

    private Button rezhen;

    @Override
    protected void initService() {
        service = new UserService();
    }

    @Override
    protected void initController() {
        controller = new UserController(service,this);
    }

    @Override
    public void handleControllerMsg(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain iv_user_back, tv_title and btn_rezhen, since each lookup is used
        // without a null check.
        setContentView(R.layout.include_weirenzhen);
        findViewById(R.id.iv_user_back).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_title)).setText("认证");

        rezhen = (Button)findViewById(R.id.btn_rezhen);
        rezhen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow closes the prompt without starting anything.
            case R.id.iv_user_back:
                finish();
                break;
            // This screen finishes after starting AuthenticationActivity, so pressing back there
            // skips over this prompt.
            case R.id.btn_rezhen: {
                Intent intent = new Intent(this, AuthenticationActivity.class);
                startActivity(intent);
                finish();
            }
                break;
            default:
                break;
        }
    }
}
