/*
 * Volley request that parses its reply with GsonRequest into the given class and uses a fixed
 * timeout with no retries. The second constructor is a shortcut that defaults the method to POST.
 */
package com.sellalio.app.hzr.http;

import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;

public class HttpNetworkRequest<T> extends GsonRequest<T> {

	public HttpNetworkRequest(int method, String url, Class<T> clazz, String requestBody,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, clazz, requestBody, listener, errorListener);
		// Only the request body length goes to the debug log.
		Log.d("HZR", "requestBody length:" + (requestBody == null ? 0 : requestBody.length()));
		// 20秒超时，不重试
		setRetryPolicy(new DefaultRetryPolicy(20*1000, 0,
				1.0F));
	}
	

	public HttpNetworkRequest(String url, Class<T> clazz, String requestBody, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		this(Method.POST, url, clazz, requestBody, listener, errorListener);
	}

}
