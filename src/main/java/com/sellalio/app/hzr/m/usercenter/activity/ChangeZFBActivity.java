package com.sellalio.app.hzr.m.usercenter.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sellalio.app.hzr.R;

/**
 * 修改支付宝Activity.
 */
public class ChangeZFBActivity extends MBaseActivity
{
    /**
     * Builds the screen and wires the confirm button.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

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

                // The change is accepted only when the first two fields are non-empty. If either
                // is empty, the tap does nothing and shows no message.
                if (!TextUtils.isEmpty(et0.getText())
                        && !TextUtils.isEmpty(et1.getText()))
                {
                    Toast.makeText(ChangeZFBActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                    // After the success toast the activity closes immediately.
                    finish();
                }
            }
        });
    }

}
