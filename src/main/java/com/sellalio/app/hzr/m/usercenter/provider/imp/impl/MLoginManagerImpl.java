/*
 * Sends the login-side requests (login, registration and company-info update) to fixed server
 * paths through one HttpRequestExecutor. Each method hands its Context, parameter object and
 * handler to requestPost, together with the path and the class the response is read into. Callers
 * get the object through getInstance, and the executor belongs to that object.
 */
package com.sellalio.app.hzr.m.usercenter.provider.imp.impl;

import android.content.Context;

import com.sellalio.app.hzr.m.usercenter.provider.base.HttpRequestExecutor;
import com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler;
import com.sellalio.app.hzr.m.usercenter.provider.imp.MLoginManager;
import com.sellalio.app.hzr.m.usercenter.provider.params.LoginParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.RegistParams;
import com.sellalio.app.hzr.m.usercenter.provider.params.UpdateCompanyParams;
import com.sellalio.app.hzr.m.usercenter.provider.result.LoginResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.RegistResult;
import com.sellalio.app.hzr.m.usercenter.provider.result.UpdateCompanyResult;

public class MLoginManagerImpl implements MLoginManager{

    private MLoginManagerImpl(){

    }

    /**
     * The first call that finds manager null builds the object and later calls return that same
     * stored one; the private constructor leaves this as the only way shown to obtain it.
     */
    public static MLoginManager getInstance(){
        if (manager == null) {
            manager = new MLoginManagerImpl();
        }
        return manager;
    }

    @Override
    public void login(Context context, LoginParams params, HttpResponseHandler<LoginResult> handler) {
        excutor.requestPost(context, "/mlogin.shtml", LoginResult.class, params, handler);
    }

    @Override
    public void regist(Context context, RegistParams params, HttpResponseHandler<RegistResult> handler) {
        excutor.requestPost(context,"/companyRegist.shtml",RegistResult.class,params,handler);
    }

    @Override
    public void updateCompany(Context context, UpdateCompanyParams params, HttpResponseHandler<UpdateCompanyResult> handler) {
        excutor.requestPost(context,"/updateCompanyInfo.shtml",UpdateCompanyResult.class,params,handler);
    }

    private static MLoginManager manager;

    /**
     * Created once per instance when the constructor runs, even though it is declared below the
     * methods.
     */
    public HttpRequestExecutor excutor = new HttpRequestExecutor();
}
