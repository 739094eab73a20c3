package com.sellalio.app.hzr.m.usercenter.provider.base;

/**
 * 文件访问返回
 */
public interface FileHttpResponseHandler<T> {

	/**
	 * 访问之前
	 */
	public void onStart();

	/**
	 * 正确返回
	 * 
	 * @param response
	 */
	public void onSuccess(T response);

	/**
	 * 错误
	 * 
	 * @param errMsg
	 */
	public void onError(String errMsg);

	/**
	 * 进度
	 * 
	 */
	public void onProgress(int max,int progress);
}
