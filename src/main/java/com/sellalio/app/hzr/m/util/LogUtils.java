/*
 * Writes debug messages to the Android log under the fixed tag HZR_M.
 */
package com.sellalio.app.hzr.m.util;

import android.util.Log;

public class LogUtils {

	public static void debug(String message) {
		Log.d("HZR_M", message);
	}
}
