/*
 * Lets the signed-in user rebind an Alipay account. One button validates three text fields and, if
 * they pass, sends a bindAlipay request with the stored account ID and password. The server's
 * reply decides whether the screen closes or stays open showing the server's message.
 */
package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.BindAlipayParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.BindAlipayResult;
import com.sellalio.app.hzr.s.util.StringUtils;
import com.sellalio.app.hzr.s.util.ToastUtils;

/**
 * 修改支付宝Activity.
 */
public class ChangeZFBActivity extends MBaseActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The layout must be set before initLayout, since every findViewById there reads from it.
        setContentView(R.layout.m_activity_changezfb);

        initLayout();
    }

    private void initLayout()
    {
        Button btn = (Button) findViewById(R.id.btn_zfb);
        LinearLayout layout = (LinearLayout) findViewById(R.id.ll_zfb_sure);
        final EditText et0 = (EditText) findViewById(R.id.et_0);
        final EditText et1 = (EditText) findViewById(R.id.et_1);
        final EditText et2 = (EditText) findViewById(R.id.et_2);
        final TextView tv = (TextView) findViewById(R.id.tv_zfb);

        btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The checks and the bindAlipay request of the student side's ChangeZFBActivity,
                // with the company's account: et0 is the account, et1 its confirmation, et2 the name.
                String realName = et2.getText().toString();
                // Only the account is trimmed; the name is checked as typed. The checks run in the
                // order name, account, confirmation, and only the first one that fails shows a
                // toast: an empty name with an empty account reports only the name.
                String zfb = et0.getText().toString().trim();
                if (StringUtils.isEmpty(realName)) {
                    ToastUtils.showMessage(ChangeZFBActivity.this, "姓名不能为空");
                } else if (StringUtils.isEmpty(zfb)) {
                    ToastUtils.showMessage(ChangeZFBActivity.this, "支付宝账号不能为空");
                } else if (!et1.getText().toString().trim().equals(zfb)) {
                    ToastUtils.showMessage(ChangeZFBActivity.this, "两次支付宝账号不匹配");
                } else {
                    BindAlipayParams params = new BindAlipayParams();
                    // The credentials are read through inherited getters, not from this screen's
                    // fields.
                    params.setAccountID(getAccountID());
                    params.setPassWord(getPassWord());
                    params.setRealName(realName);
                    params.setAlipayAccount(zfb);
                    MHttpManagerFactory.getMUserManager().bindAlipay(ChangeZFBActivity.this, params, new HttpResponseHandler<BindAlipayResult>()
                    {
                        @Override
                        public void onSuccess(BindAlipayResult result)
                        {
                            // Only the exact string "false" counts as failure and keeps the form
                            // open. Any other state, including null, shows a success toast and
                            // finishes the activity.
                            if ("false".equals(result.getState())) {
                                Toast.makeText(ChangeZFBActivity.this, result.getException(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(ChangeZFBActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }

                        @Override
                        public void onStart()
                        {
                        }

                        @Override
                        public void onError(String errorInfo)
                        {
                            // Request failures show the text the handler passes and keep the
                            // screen open, so the user can submit again.
                            Toast.makeText(ChangeZFBActivity.this, errorInfo, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
    }

}
