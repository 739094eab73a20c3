/*
 * Drives a verification-code button through a countdown. Each tick writes the remaining whole
 * seconds into the button's text. When the timer ends, the button is re-enabled, gets its label
 * back and isFinish is set. setUIView can swap the target button before or during the countdown.
 */
package com.sellalio.app.hzr.m.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.sellalio.app.hzr.MyApplication;
import com.sellalio.app.hzr.R;

public class AuthCodeCountDownTimer extends CountDownTimer {

	public boolean isFinish=false;
	Button button;
	public Context mContext;
	public int finishColor;

	public AuthCodeCountDownTimer(Context context, Button button,long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.mContext = context;
	}
	
	public AuthCodeCountDownTimer(Context context, Button button,
			long millisInFuture, long countDownInterval,int finishColor) {
		super(millisInFuture, countDownInterval);
		this.button = button;
		this.mContext = context;
		this.finishColor = finishColor;
	}


	public void setUIView(Button mButton){
		button = mButton;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59999 ms left shows as 59.
		button.setText(MyApplication.getInstance().getString(R.string.auth_code_countdown, millisUntilFinished / 1000));
	}

	@Override
	public void onFinish() {
		isFinish = true;
		button.setEnabled(true);
		button.setText(R.string.get_verifycode);
	}
}
