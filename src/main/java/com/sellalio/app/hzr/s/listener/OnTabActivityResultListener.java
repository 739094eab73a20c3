/*
 * Receives an activity result as request code, result code and returned intent.
 */
package com.sellalio.app.hzr.s.listener;

import android.content.Intent;

public interface OnTabActivityResultListener {
	void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
