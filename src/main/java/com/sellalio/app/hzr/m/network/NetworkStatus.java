/*
 * Two network states, on and off, passed to network status listeners.
 */
package com.sellalio.app.hzr.m.network;

/**
 * 网络状态
 */
public enum NetworkStatus {
	NETWORK_ON,NETWORK_OFF
}
