/*
 * Typed callbacks for request start, progress as cur of max, success and error.
 */
package com.sellalio.app.hzr.s.usercenter.provider.base;

public interface FileHttpResponseHandler<T> {

	public void onStart();

	public void onProgress(int cur, int max);

	public void onSuccess(T result);

	public void onError(String strResult);

}
