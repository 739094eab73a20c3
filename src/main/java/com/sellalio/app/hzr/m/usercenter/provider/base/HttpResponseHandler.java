package com.sellalio.app.hzr.m.usercenter.provider.base;

/**
 * 返回
 */
public abstract class HttpResponseHandler<T> {

	/**
	 * 访问之前
	 */
	public abstract void onStart();

	/**
	 * 正确返回
	 * 
	 * @param response
	 */
	public abstract void onSuccess(T response);

	/**
	 * 错误
	 * 
	 * @param errMsg
	 */
	public abstract void onError(String errMsg);
	
	/**
	 * 离线
	 * @param response
	 */
	public void onOffLine(T response){}

}
