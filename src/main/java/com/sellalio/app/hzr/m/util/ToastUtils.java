/*
 * Shows a short toast with the given text over the given activity.
 */
package com.sellalio.app.hzr.m.util;

import android.app.Activity;
import android.widget.Toast;

public class ToastUtils {

	public static void showMessage(Activity context, String value) {
		Toast.makeText(context, value, Toast.LENGTH_SHORT).show();
	}
}
