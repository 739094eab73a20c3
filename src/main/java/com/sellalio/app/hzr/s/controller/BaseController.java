/*
 * Base for controllers that map integer event codes to service calls and pass results back to the
 * owning activity as Android Messages; destory() drops both references.
 */
package com.sellalio.app.hzr.s.controller;

import android.os.Message;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;

public abstract class BaseController implements IController {
	
	protected BaseService service;
	protected BaseActivity activity;
	protected Object responseData;
	
	public BaseController(BaseService service, BaseActivity activity){
		this.service = service;
		this.activity = activity;
	}
	
	
	/**
	 * Calls the activity directly on the current thread instead of posting to a Handler; after
	 * destory() the null check turns this into a no-op.
	 */
	protected void sendMessageToActivity(Message msg) {
		if (this.activity != null) {
			this.activity.handleControllerMsg(msg);
		}
	}
	
	/**
	 * Empty by default; subclasses may override it.
	 */
	public void setParam(int eventType, Object... params){
		
	}
	
	
	public void destory() {
		
		service = null;
		activity = null;
	}
	
}
