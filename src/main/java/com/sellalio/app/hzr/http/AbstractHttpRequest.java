/*
 * Base for typed HTTP calls sent through one Volley RequestQueue shared by the whole process. A
 * subclass builds a GET or POST with sendGetRequest or sendPostRequest; the request parses the
 * reply into clazz and calls back into this object. onResponse and onErrorResponse hand the result
 * to the subclass's disposeResponse or disposeVolleyError, and the subclass reports to its
 * HttpEventListener through notifyDataChanged or notifyErrorHappened.
 */
package com.sellalio.app.hzr.http;

import android.content.Context;

import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import java.io.Serializable;

public abstract class AbstractHttpRequest<T extends Serializable> implements Response.Listener<T>, Response.ErrorListener {
	protected Context context;
	private HttpEventListener<T> httpEventListener;
	private Class<T> clazz;
	private static RequestQueue sharedRequestQueue;

	/**
	 * Synchronized lazy creation means only one queue is ever built; using the application context
	 * keeps the queue from holding on to an activity.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (sharedRequestQueue == null) {
			sharedRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return sharedRequestQueue;
	}

	public AbstractHttpRequest(Context context, Class<T> clazz, HttpEventListener<T> httpEventListener) {
		this.context = context;
		this.clazz = clazz;
		this.httpEventListener = httpEventListener;
	}

	public AbstractHttpRequest(Context context, Class<T> clazz) {
		this(context, clazz, null);
	}

	private HttpNetworkRequest<T> getRequestForPost(String url, String requestBody) {
		// This object serves as both success and error listener, which routes Volley callbacks to
		// the abstract dispose methods.
		return new HttpNetworkRequest<T>(Method.POST, url, clazz, requestBody, this, this);
	}

	private HttpNetworkRequest<T> getRequestForGet(String url, String requestBody) {
		return new HttpNetworkRequest<T>(Method.GET, url, clazz, requestBody, this, this);
	}

	protected void sendGetRequest(String url, String requestBody) {
		// Each call adds one request to the shared RequestQueue.
		getRequestQueue(context).add(getRequestForGet(url, requestBody));
	}

	protected void sendPostRequest(String url, String requestBody) {
		getRequestQueue(context).add(getRequestForPost(url, requestBody));
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		this.disposeVolleyError(error);
	}

	@Override
	public void onResponse(T response) {
		this.disposeResponse(response);
	}

	protected abstract void disposeResponse(T response);

	protected abstract void disposeVolleyError(VolleyError error);


	public HttpEventListener<T> getHttpEventListener() {
		return httpEventListener;
	}


	public void setHttpEventListener(HttpEventListener<T> httpEventListener) {
		this.httpEventListener = httpEventListener;
	}


	/**
	 * Without a listener, results are dropped silently; the listener can be set after construction
	 * through setHttpEventListener.
	 */
	protected void notifyDataChanged(T resp) {
		if (httpEventListener != null) {
			httpEventListener.onRequestFinish(resp);
		}
	}


	protected void notifyErrorHappened(int code, String message) {
		if (httpEventListener != null) {
			httpEventListener.onResponseError(code,message);
		}
	}
}
