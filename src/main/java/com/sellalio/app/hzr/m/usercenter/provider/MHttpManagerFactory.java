/*
 * Static access point for the user-center services: each getter returns whatever the matching
 * implementation's getInstance() yields, so callers see only interface types. No state is held
 * here, and instance sharing is left to the implementations.
 */
package com.sellalio.app.hzr.m.usercenter.provider;

import com.sellalio.app.hzr.m.usercenter.provider.imp.MAccountManager;
import com.sellalio.app.hzr.m.usercenter.provider.imp.MLoginManager;
import com.sellalio.app.hzr.m.usercenter.provider.imp.MUserManager;
import com.sellalio.app.hzr.m.usercenter.provider.imp.impl.MAccountManagerImpl;
import com.sellalio.app.hzr.m.usercenter.provider.imp.impl.MLoginManagerImpl;
import com.sellalio.app.hzr.m.usercenter.provider.imp.impl.MUserManagerImpl;

/**
 * 数据服务工厂
 */
public class MHttpManagerFactory {

	public static MAccountManager getAccountManager() {
		return MAccountManagerImpl.getInstance();
	}
	
	public static MLoginManager getLoginManager() {
		return MLoginManagerImpl.getInstance();
	}
	
	public static MUserManager getMUserManager(){
		return MUserManagerImpl.getInstance();
	}

}
