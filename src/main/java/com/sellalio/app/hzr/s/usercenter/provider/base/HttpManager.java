/*
 * Empty marker interface extended by manager interfaces such as MUserManager.
 */
package com.sellalio.app.hzr.s.usercenter.provider.base;

public interface HttpManager {

}
