package com.sellalio.app.hzr.s.util;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast提示工具类
 */
public class ToastUtils {
	
	/**
	 * 展示提示信息
	 * @param context 上下文对象
	 * @param message 信息
	 */
	public static void showMessage(Activity context ,String message){
		if(!TextUtils.isEmpty(message)){
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
		}
	}
}
