package com.sellalio.app.hzr.m.usercenter.provider.base;

/**
 * 数据访问
 */
public interface HttpManager {
	
}
