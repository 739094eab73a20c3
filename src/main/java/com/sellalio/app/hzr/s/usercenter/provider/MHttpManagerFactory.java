/*
 * Single access point for the user data manager; getMUserManager returns whatever
 * MUserManagerImpl.getInstance gives.
 */
package com.sellalio.app.hzr.s.usercenter.provider;

import com.sellalio.app.hzr.s.usercenter.provider.imp.MUserManager;
import com.sellalio.app.hzr.s.usercenter.provider.imp.impl.MUserManagerImpl;

/**
 * 数据服务工厂
 */
public class MHttpManagerFactory {

	public static MUserManager getMUserManager() {
		return MUserManagerImpl.getInstance();
	}
}
