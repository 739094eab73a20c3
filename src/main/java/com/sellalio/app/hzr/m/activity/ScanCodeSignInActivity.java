/*
 * Signs workers in for a job by scanning a QR code. The scan button starts MipcaActivityCapture
 * for a result. onActivityResult shows the returned text and bitmap and reveals the sign button.
 * Pressing it sends event 16 with the saved company's account ID and password, the job ID and date
 * from the launching intent, and the scanned text as accountIDs. The reply is reported as a toast.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.bean.Company;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.m.controller.UserController;
import com.sellalio.app.hzr.m.service.UserService;
import com.sellalio.app.hzr.m.util.LocalSaveUtils;
import com.sellalio.app.hzr.m.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: ScanCodeSignInActivity
 * @Description: 商家扫码签到页面
 */
public class ScanCodeSignInActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise the scanner's reply.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private TextView mTextView;
    private ImageView mImageView;
    Button mSingBtn;
    /**
     * Loaded once in onCreate; sign() reads its account ID and password on each request.
     */
    Company company;
    /**
     * Overwritten in onCreate from the jobId and jobDate extras, which leaves them null when an
     * extra is missing.
     */
    String jobId = "";
    String jobDate = "";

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
        setContentView(R.layout.m_activity_scan_code_sign_in);
        company = LocalSaveUtils.loadCompany();
        jobId = getIntent().getStringExtra("jobId");
        jobDate = getIntent().getStringExtra("jobDate");
        initViews();
        mTextView = (TextView) findViewById(R.id.result);
        mImageView = (ImageView) findViewById(R.id.qrcode_bitmap);
        Button mButton = (Button) findViewById(R.id.button1);
        mButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ScanCodeSignInActivity.this, MipcaActivityCapture.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivityForResult(intent, SCANNIN_GREQUEST_CODE);
            }
        });
        mSingBtn = (Button) findViewById(R.id.sign_btn);
        mSingBtn.setOnClickListener(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        header.headTitleTv.setText("工作签到");
        header.headTitleTv.setVisibility(View.VISIBLE);
        header.headLeftIcon.setOnClickListener(this);
        header.headRightTv.setText("手工");
        header.headRightTv.setVisibility(View.VISIBLE);
        header.headRightTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left_icon:
                finish();
                break;
            // The 手工 header button only closes this page, the same as back.
            case R.id.head_right:
                finish();
                break;
            case R.id.sign_btn:
                sign();
                break;
        }

    }

    /**
     * 根据扫入的二维码签到
     */
    private void sign() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("accountID", company.getAccountID());
        map.put("passWord", company.getPassWord());
        map.put("jobID", jobId);
        map.put("jobDate", jobDate);
        // Sends whatever text the last scan put in mTextView; the sign button is made visible only
        // after a successful scan.
        map.put("accountIDs", mTextView.getText().toString());
        showWaitingDialog("正在签到....");
        // The reply is handled in onRequestDataSuccess case 16.
        controller.handleEvent(16, map);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestDataSuccess(int what, Object... params) {
        closeWaitingDialog();
        switch (what) {
            case 16:
                ResponseBean responseBean = (ResponseBean) service.getData(what);
                // Only the state string "false" is treated as failure; anything else reports
                // success.
                if ("false".equals(responseBean.getState())) {
                    ToastUtils.showMessage(this, responseBean.getException());
                } else {
                    ToastUtils.showMessage(this, "签到成功.");
                }
                break;
        }
    }

    @Override
    public void onRequestDataFailed(int what, Object... params) {
        closeWaitingDialog();
        // The message is the same whatever the what code.
        ToastUtils.showMessage(this, "签到失败.");
    }

    /**
     * A cancelled scan, or any result other than RESULT_OK, leaves the previous text, image and
     * button visibility unchanged.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    // The scanner returns the decoded text under "result" and the image under
                    // "bitmap"; the text becomes the accountIDs value that sign() sends.
                    mTextView.setText(bundle.getString("result"));
                    mImageView.setImageBitmap((Bitmap) data.getParcelableExtra("bitmap"));
                    // 显示签到按钮
                    mSingBtn.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
