/*
 * Two-state value passed to network status listeners: on or off.
 */
package com.sellalio.app.hzr.s.network;

public enum NetworkStatus {
	/**
	 * 网络打开
	 */
	NETWORK_ON,
	/**
	 * 网络关闭
	 */
	NETWORK_OFF;
	
}
