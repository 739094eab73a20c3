package com.sellalio.app.hzr.m.usercenter.provider.imp;

import com.sellalio.app.hzr.m.usercenter.provider.base.HttpManager;

/**
 * 用户验证服务
 */
public interface MAccountManager extends HttpManager {
	
}
