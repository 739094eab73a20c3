/*
 * Each public entry point turns its parameters into an Apache HttpEntity and hands it to the
 * static post, which does all the network work. post calls onStart, may show a loading dialog, and
 * sends the entity through FinalHttp. It then answers the handler with the object parsed by the
 * shared ObjectMapper, or with a localized error string.
 */
package com.sellalio.app.hzr.m.usercenter.provider.base;

import android.app.ProgressDialog;
import android.content.Context;

import com.loopj.android.http.BlackholeHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.sellalio.app.hzr.R;
import com.sellalio.app.hzr.m.app.Cst;
import com.sellalio.app.hzr.m.usercenter.utils.ObjectMapperFactory;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.codehaus.jackson.map.ObjectMapper;

import java.io.ByteArrayOutputStream;
import java.util.List;

/**
 * Posts a form to Cst.SERVER_URL + path and hands the JSON reply, read into the result class, to
 * the handler on the main thread. Callers check the reply's state themselves.
 */
public class HttpRequestExecutor {

    /**
     * Shows a loading dialog for the life of the request, so context must be able to host a
     * window, such as a live Activity.
     */
    public <T> void requestPost(Context context, String path, Class<T> clazz, BaseHttpParams params,
            HttpResponseHandler<T> handler) {
        post(context, Cst.SERVER_URL + path, form(params.getHttpParams()), clazz,
                ObjectMapperFactory.getInstance(), true, handler);
    }

    /**
     * Sends the same request without the dialog; context is then used only for the error strings.
     */
    public <T> void requestPostNoDialog(Context context, String path, Class<T> clazz, BaseHttpParams params,
            HttpResponseHandler<T> handler) {
        post(context, Cst.SERVER_URL + path, form(params.getHttpParams()), clazz,
                ObjectMapperFactory.getInstance(), false, handler);
    }

    /**
     * For loopj params, which turn multipart when they hold files.
     */
    public <T> void requestPost1(Context context, String path, Class<T> clazz, RequestParams params,
            HttpResponseHandler<T> handler) {
        HttpEntity entity;
        try {
            // getEntity needs a handler, so a discarding one is passed. The whole body is then
            // written into memory and rewrapped as the Apache entity that FinalHttp takes, so any
            // file parts are held in RAM at once.
            cz.msebera.android.httpclient.HttpEntity e = params.getEntity(new BlackholeHttpResponseHandler());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            e.writeTo(out);
            ByteArrayEntity bytes = new ByteArrayEntity(out.toByteArray());
            // Copying the content type keeps the multipart boundary, which the receiver needs to
            // split the parts.
            bytes.setContentType(e.getContentType().getValue());
            entity = bytes;
        } catch (Exception e) {
            // Build failures go straight to onError, and onStart is never called on this path
            // because that call is in post.
            handler.onError(e.toString());
            return;
        }
        post(context, Cst.SERVER_URL + path, entity, clazz, ObjectMapperFactory.getInstance(), true, handler);
    }

    public static HttpEntity form(List<NameValuePair> pairs) {
        try {
            return new UrlEncodedFormEntity(pairs, "UTF-8");
        } catch (Exception e) {
            // The checked encoding exception is rethrown unchecked, since every JVM must support
            // UTF-8.
            throw new RuntimeException(e);
        }
    }

    /**
     * Sends entity through FinalHttp (worker thread, callbacks on the main looper).
     */
    public static <T> void post(final Context context, String url, HttpEntity entity, final Class<T> clazz,
            final ObjectMapper mapper, boolean dialog, final HttpResponseHandler<T> handler) {
        handler.onStart();
        final ProgressDialog progress = dialog
                ? ProgressDialog.show(context, null, context.getString(R.string.progress_loading)) : null;
        new FinalHttp().post(url, entity, entity.getContentType().getValue(), new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String text) {
                if (progress != null) {
                    progress.dismiss();
                }
                T result;
                try {
                    // Any Jackson failure, such as HTML or truncated text, becomes the generic
                    // response-data error instead of an exception.
                    result = mapper.readValue(text, clazz);
                } catch (Exception e) {
                    handler.onError(context.getString(R.string.response_data_error));
                    return;
                }
                // This call stays outside the try so that an exception thrown by the handler is
                // not reported as bad data.
                handler.onSuccess(result);
            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                if (progress != null) {
                    progress.dismiss();
                }
                // The throwable, errorNo and strMsg are dropped, so every transport failure shows
                // the same network-error string.
                handler.onError(context.getString(R.string.network_error));
            }
        });
    }
}
