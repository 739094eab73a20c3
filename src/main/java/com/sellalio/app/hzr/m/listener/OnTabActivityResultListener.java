/*
 * Callback that receives an activity result's request code, result code and Intent.
 */
package com.sellalio.app.hzr.m.listener;

import android.content.Intent;

/**
 * 描述：接收TabActivity的onActivityResult返回
 */
public interface OnTabActivityResultListener {
    void onTabActivityResult(int requestCode, int resultCode, Intent data);
}
