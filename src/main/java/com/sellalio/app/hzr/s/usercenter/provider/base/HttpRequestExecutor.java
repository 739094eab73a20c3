/*
 * Sends a form POST to Cst.SERVER_URL plus a path by delegating to the other package's static
 * HttpRequestExecutor.post. It passes the params as a form, the target class, the
 * ObjectMapperFactory.getInstance() mapper and whether to show a dialog. The two public methods
 * differ only in that dialog flag. Each callback from the delegate's handler is forwarded
 * unchanged to this package's handler, so callers keep their own handler type.
 */
package com.sellalio.app.hzr.s.usercenter.provider.base;

import android.content.Context;

import com.sellalio.app.hzr.s.app.Cst;
import com.sellalio.app.hzr.s.usercenter.utils.ObjectMapperFactory;

/**
 * The student side's requests: the company side's executor, with this side's base url and
 * handler type.
 */
public class HttpRequestExecutor {

    public <T> void requestPost(Context context, String path, Class<T> clazz, BaseHttpParams params,
            HttpResponseHandler<T> handler) {
        send(context, path, clazz, params, handler, true);
    }

    public <T> void requestPostNoDialog(Context context, String path, Class<T> clazz, BaseHttpParams params,
            HttpResponseHandler<T> handler) {
        send(context, path, clazz, params, handler, false);
    }

    private <T> void send(Context context, String path, Class<T> clazz, BaseHttpParams params,
            final HttpResponseHandler<T> handler, boolean dialog) {
        // The path is joined to Cst.SERVER_URL by plain concatenation, with no separator added.
        com.sellalio.app.hzr.m.usercenter.provider.base.HttpRequestExecutor.post(context, Cst.SERVER_URL + path,
                com.sellalio.app.hzr.m.usercenter.provider.base.HttpRequestExecutor.form(params.getHttpParams()),
                clazz, ObjectMapperFactory.getInstance(), dialog,
                new com.sellalio.app.hzr.m.usercenter.provider.base.HttpResponseHandler<T>() {
                    @Override
                    public void onStart() {
                        handler.onStart();
                    }

                    @Override
                    public void onSuccess(T response) {
                        handler.onSuccess(response);
                    }

                    @Override
                    public void onError(String errMsg) {
                        handler.onError(errMsg);
                    }
                });
    }
}
