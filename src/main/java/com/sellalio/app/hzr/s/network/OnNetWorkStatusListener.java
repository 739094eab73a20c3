/*
 * Callback that receives a NetworkStatus value when the network state is reported.
 */
package com.sellalio.app.hzr.s.network;

/**
 * 网络状态监控接口类
 */
public interface OnNetWorkStatusListener {

	public void onNetWorkStatusChange(NetworkStatus status);
}
