/*
 * Callback contract that services use to report whether a numbered request succeeded or failed,
 * with optional extra values.
 */
package com.sellalio.app.hzr.m.listener;

/**
 * 
 * 描述:数据变换的监听
 * 
 */
public interface OnDataChangedListener {

    public void onRequestDataSuccess(int type, Object... objects);

    public void onRequestDataFailed(int type, Object... objects);
}
