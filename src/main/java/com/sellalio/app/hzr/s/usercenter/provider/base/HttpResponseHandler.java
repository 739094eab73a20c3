/*
 * Typed request callbacks; subclasses must handle start, success and error, and may override
 * onOffLine.
 */
package com.sellalio.app.hzr.s.usercenter.provider.base;

public abstract class HttpResponseHandler<T> {

	public abstract void onStart();

	public abstract void onSuccess(T result);
	
	public abstract void onError(String strResult);
	
	public void onOffLine(T result) {

	}
}
