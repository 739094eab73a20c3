/*
 * Empty manager interface that adds nothing beyond the HttpManager marker.
 */
package com.sellalio.app.hzr.s.usercenter.provider.imp;

import com.sellalio.app.hzr.s.usercenter.provider.base.HttpManager;

public interface MAccountManager extends HttpManager {

}
