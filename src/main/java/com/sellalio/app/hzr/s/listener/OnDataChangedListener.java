/*
 * Receives the success or failure of a numbered data request, plus optional payload values.
 */
package com.sellalio.app.hzr.s.listener;

public interface OnDataChangedListener {
	
	public void onRequestDataSuccess(int dataName, Object...datas);
	
	public void onRequestDataFailed(int dataName, Object...datas);
}
