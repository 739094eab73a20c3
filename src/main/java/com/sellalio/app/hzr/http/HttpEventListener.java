/*
 * Callback pair through which an HTTP request reports a parsed response or an error code with a
 * message.
 */
package com.sellalio.app.hzr.http;

public interface HttpEventListener<T> {
	public void onRequestFinish(T response);
	public void onResponseError(int code,String message);

}
