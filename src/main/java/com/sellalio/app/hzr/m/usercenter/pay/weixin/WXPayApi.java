// Stand-in for WeChat pay, a billing service that can't be had here: every payment ends not paid.
package com.sellalio.app.hzr.m.usercenter.pay.weixin;

import android.app.Activity;
import android.content.Intent;

public class WXPayApi {
	private Activity activity;

	public void init(Activity activity) {
		this.activity = activity;
	}

	/** 发起支付, 结果以"wxpay"广播返回: resp -1 未支付 */
	public void pay(String price) {
		Intent intent = new Intent("wxpay");
		intent.setPackage(activity.getPackageName());
		intent.putExtra("resp", -1);
		activity.sendBroadcast(intent);
	}
}
