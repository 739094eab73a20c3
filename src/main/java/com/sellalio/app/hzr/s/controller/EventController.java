/*
 * Routes three event codes to the matching EventService methods, passing the caller's params
 * through unchanged; unknown codes are ignored.
 */
package com.sellalio.app.hzr.s.controller;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.service.EventService;

public class EventController extends BaseController{
	public static final int QUERY_EVENT = 1;
	public static final int SIGN_UP_EVENT = 2;
	public static final int LOAD_FIND = 3;
	private EventService service;
	
	public EventController(BaseService service,BaseActivity activity) {
		super(service,activity);
		// The cast requires an EventService; any other BaseService subtype throws
		// ClassCastException at construction.
		this.service = (EventService) service;
	}
	
	@Override
	public void handleEvent(int eventType, Object... params){
		switch(eventType){
		case QUERY_EVENT:
			service.queryEvent(params);
			break;
		case SIGN_UP_EVENT:
			service.signUpEvent(params);
			break;
		case LOAD_FIND:
			service.loadFindList(params);
		break;
		}
	}
	
}
