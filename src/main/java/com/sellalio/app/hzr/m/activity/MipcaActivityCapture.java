/*
 * Pressing OK checks the typed text, encodes it with BitmapUtils.createQRCode and finishes with
 * both extras and RESULT_OK. The back icon finishes without setting a result. The service and
 * controller hooks are empty because the screen makes no requests.
 */
package com.sellalio.app.hzr.m.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.util.ToastUtils;
import com.sellalio.app.hzr.s.usercenter.utils.BitmapUtils;
import com.google.zxing.WriterException;

import net.tsz.afinal.annotation.view.ViewInject;

/**
 * 扫码页面: 没有摄像头, 输入二维码内容, 返回 "result" 和 "bitmap"
 */
public class MipcaActivityCapture extends BaseActivity implements View.OnClickListener {
	@ViewInject(id = R.id.capture_code)
	private EditText mCode;

	@ViewInject(id = R.id.capture_ok)
	private Button mOkBtn;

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
		setContentView(R.layout.m_activity_capture);
		initViews();
	}

	@Override
	protected void initViews() {
		super.initViews();
		header.headTitleTv.setText("扫描二维码");
		header.headLeftIcon.setOnClickListener(this);
		mOkBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_left_icon:
			finish();
			break;
		case R.id.capture_ok:
			String code = mCode.getText().toString().trim();
			// Input that is empty or only whitespace is rejected with a toast, and the screen
			// stays open.
			if (TextUtils.isEmpty(code)) {
				ToastUtils.showMessage(this, "请输入二维码内容");
				return;
			}
			Intent data = new Intent();
			data.putExtra("result", code);
			// If QR encoding fails, the screen still returns RESULT_OK with "result" set but no
			// "bitmap" extra.
			try {
				data.putExtra("bitmap", BitmapUtils.createQRCode(code, 200));
			} catch (WriterException e) {
				e.printStackTrace();
			}
			setResult(RESULT_OK, data);
			finish();
			break;
		}
	}
}
