/*
 * Single-method callback that is handed a NetworkStatus value, on or off.
 */
package com.sellalio.app.hzr.m.network;

/**
 * 网络状态改变监听器
 */
public interface OnNetWorkStatusListener {
    void onNetWorkStatusChange(NetworkStatus status);
}
