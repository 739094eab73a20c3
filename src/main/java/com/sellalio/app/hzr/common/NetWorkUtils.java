/*
 * Asks ConnectivityManager for the active network and returns its type name, treating a missing or
 * not yet connected network as offline.
 */
package com.sellalio.app.hzr.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {

	/**
	 * "WIFI", "MOBILE", ..., or "NONE" when offline.
	 */
	public static String getCurrentNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info == null || !info.isConnected() ? "NONE" : info.getTypeName();
	}
}
