/*
 * Declares the registration, login and company-update calls. Each takes an Android Context, a
 * parameter object and a handler whose generic type sets the result class passed to it. All three
 * return void, so any outcome reaches the caller only through that handler.
 */
package com.sellalio.app.hzr.m.usercenter.provider.imp;

import android.content.Context;

import com.sellalio.app.hzr.m.usercenter.provider.base.HttpManager;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.params.LoginParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.RegistParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateCompanyParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.LoginResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.RegistResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateCompanyResult;

/**
 * 登陆服务
 */
public interface MLoginManager extends HttpManager {
	
	public void regist(
			Context context,
			RegistParams registParams,
			HttpResponseHandler<RegistResult> handler);
	
	public void login(
			Context context,
			LoginParams loginParams,
			HttpResponseHandler<LoginResult> handler);
	
	public void updateCompany(Context context, 
			UpdateCompanyParams updateCompanyParams,
			HttpResponseHandler<UpdateCompanyResult> handler);
	
}
