package com.sellalio.app.hzr.s.util;

import android.util.Log;

/**
 * 日志处理工具类
 */
public class LogUtils {
	/**
	 * 调试
	 * @param msg LOG信息
	 */
	public static void debug(String msg){
		Log.d("HZR_S", msg);
	}
}
