/*
 * Lazily created singleton: getInstance builds the one instance on its first call, without
 * synchronization, and returns that instance afterwards. The private constructor blocks creation
 * from outside.
 */
package com.sellalio.app.hzr.m.usercenter.provider.imp.impl;

import com.sellalio.app.hzr.m.usercenter.provider.imp.MAccountManager;

public class MAccountManagerImpl implements MAccountManager {

    private static MAccountManager manager;

    private MAccountManagerImpl() {

    }

    public static MAccountManager getInstance() {
        if (manager == null) {
            manager = new MAccountManagerImpl();
        }
        return manager;
    }
}
