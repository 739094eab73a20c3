/*
 * Dispatches six event codes to IndexService methods and forwards params to all but the first two.
 * It also lets callers signal the activity about message state through two Message codes sent with
 * sendMessageToActivity.
 */
package com.sellalio.app.hzr.s.controller;

import android.os.Message;

import com.sellalio.app.hzr.s.activity.BaseActivity;
import com.sellalio.app.hzr.s.service.BaseService;
import com.sellalio.app.hzr.s.service.IndexService;

public class IndexController extends BaseController {
	
	private IndexService service;
	public static final int LOCATION_CITY = 1;
	public static final int GET_ADVERT_IMAGES = 2;
	public static final int GET_CATEGORY_LIST = 3;
	public static final int GET_HOT_JOB_LIST = 4;
  public static final int GET_UN_READ_MESSAGE = 5;

  public static final int REPORT_DEVICE_INFO = 6;

	public IndexController(BaseService service, BaseActivity activity) {
		super(service, activity);
		this.service = (IndexService)service;
	}
	
	/**
	 * Sends what=1 to the activity. These codes are separate from the event constants above, so
	 * what=1 here does not mean LOCATION_CITY.
	 */
	public void receiveNewMessage(){
		Message msg = new Message();
		msg.what= 1;
		sendMessageToActivity(msg);
	}

	/**
	 * Sends what=2, which the activity can tell apart from receiveNewMessage's 1.
	 */
	public void readNewMessage(){
		Message msg = new Message();
		msg.what= 2;
		sendMessageToActivity(msg);
	}
	
	public void handleEvent(int eventType, Object... params){
      switch(eventType){
        case LOCATION_CITY:
          // locationCity and getAdvertImages take no arguments, so any params passed with these
          // two codes are dropped.
          service.locationCity();
          break;
        case GET_ADVERT_IMAGES:
          service.getAdvertImages();
          break;
        case GET_CATEGORY_LIST:
          service.getIndexCategory(params);
          break;
        case GET_HOT_JOB_LIST:
          service.getHotJobList(params);
          break;
        case GET_UN_READ_MESSAGE:
          service.getUnReadMessage(params);
          break;
        case REPORT_DEVICE_INFO:
          service.reportDeviceInfo(params);
        default:
          break;
      }
	}
}
