/*
 * Lets the user submit a question about one job. The job passed in the launching intent is shown
 * as a header card, and the send button posts the typed text for that job. initLayout handles both
 * the display and the click wiring. The click handler captures the job object so that its id is
 * used when sending, and a response state of "true" closes the screen.
 */
package com.sellalio.app.hzr.s.usercenter.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.s.usercenter.provider.MHttpManagerFactory;
import com.sellalio.app.hzr.s.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.s.usercenter.provider.params.MaintainAddParams;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;
import com.sellalio.app.hzr.s.usercenter.provider.result.CompanyOrderResult;
import com.sellalio.app.hzr.s.util.ToastUtils;
import com.sellalio.app.hzr.s.util.UIUtils;
import com.sellalio.app.hzr.s.widget.RoundCornerImageView;
import com.sellalio.app.hzr.s.widget.tag.TagListView;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 添加维权提问界面
 * 
 */
public class SendRightsActivity extends MBaseActivity {

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.s_activity_send_rights);
        initLayout();
    }

    private void initLayout() {
        // Expects a CompanyOrderResult under the "data" extra; every field shown below is read
        // from it.
        final CompanyOrderResult templateItem = (CompanyOrderResult) getIntent().getSerializableExtra("data");

        RoundCornerImageView tvPosition = (RoundCornerImageView) findViewById(R.id.cb_pubitem);
        TextView tvTitle = (TextView) findViewById(R.id.tv_pubitem1);
        TextView tvCompany = (TextView) findViewById(R.id.tv_pubitem2);
        TagListView jobWeal = (TagListView) findViewById(R.id.job_other_weal_layout);
        // The welfare tags are hidden when the string is empty and filled from it otherwise.
        if (templateItem.getJobOtherWeal().length() == 0) {
            jobWeal.setVisibility(View.GONE);
        } else {
            jobWeal.setVisibility(View.VISIBLE);
            UIUtils.addJobOtherWealToListItem(templateItem.getJobOtherWeal(), "", jobWeal, this, 10);
        }
        TextView tag = (TextView) findViewById(R.id.tag_bg_tv);
        TextView tvDate = (TextView) findViewById(R.id.tv_pubitem3);
        TextView tvState = (TextView) findViewById(R.id.tv_pubitem4);
        TextView tvArea = (TextView) findViewById(R.id.tv_pubitem_location);
        TextView tvSaraly = (TextView) findViewById(R.id.tv_saraly);
        TextView tvSaraly1 = (TextView) findViewById(R.id.tv_saraly1);

        ImageLoader.getInstance().displayImage(templateItem.getCompanyLogo(), tvPosition);

        tag.setText(templateItem.getJiName());
        tvTitle.setText(templateItem.getJobTitle());
        tvState.setVisibility(View.VISIBLE);
        // Unlike the list row in RightsActivity, the state label here is filled with the job type.
        tvState.setText(templateItem.jobType);
        tvDate.setText(templateItem.getJobTime());
        tvCompany.setText(templateItem.getCompanyName());

        tvArea.setText(templateItem.getWorkArea());
        tvSaraly.setTextColor(Color.BLACK);
        tvSaraly1.setTextColor(Color.BLACK);
        tvSaraly.setText(templateItem.getJobSalary());

        final EditText et = (EditText) findViewById(R.id.et_content);
        findViewById(R.id.iv_user_message).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isEmpty rejects only zero-length text, so content made only of whitespace is
                // still sent.
                if (TextUtils.isEmpty(et.getText())) {
                    ToastUtils.showMessage(SendRightsActivity.this, "内容不能为空");
                } else {
                    MaintainAddParams params = new MaintainAddParams();
                    params.setAccountID(getAccountID());
                    params.setPassWord(getPassWord());
                    // The question is linked to the job by its id and sent together with the saved
                    // account credentials.
                    params.setJobsID(templateItem.getJobId());
                    params.setQuestion(et.getText().toString());
                    MHttpManagerFactory.getMUserManager().maintainAdd(SendRightsActivity.this, params,
                            new HttpResponseHandler<CommontResult>() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(CommontResult result) {
                                    // Only a state of exactly "true" shows the success toast and
                                    // closes the screen. Any other state, and any error, leave the
                                    // screen open with the typed text kept.
                                    if (result.getState().equals("true")) {
                                        ToastUtils.showMessage(SendRightsActivity.this, "提交成功");
                                        SendRightsActivity.this.finish();
                                    }
                                }

                                @Override
                                public void onError(String message) {
                                }
                            });

                }
            }
        });
    }
}
