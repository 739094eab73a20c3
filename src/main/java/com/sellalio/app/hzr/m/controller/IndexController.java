/*
 * Drives the home page. handleEvent forwards five numbered events to IndexService, covering system
 * messages, advert images, unread counts, device reporting and job positions. Two other methods
 * notify the activity about messages directly by sending Message objects through the base class.
 */
package com.sellalio.app.hzr.m.controller;

import android.os.Message;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.service.IndexService;

/**
 * 首页controller
 */
public class IndexController extends BaseController {
	/**
	 * 获取系统消息
	 */
	public static final int GET_SYSTEM_MESSAGE = 1;

	/**
	 * 获取广告图片列表
	 */
	public static final int GET_ADVERT_IMAGES = 2;

	/**
	 * 更新未读消息总数
	 */
	public static final int GET_UN_READ_MESSAGE = 3;

	/**
	 * 上报设备信息
	 */
	public static final int REPORT_DEVICE_INFO = 4;
	/**
	 * 获取工作位置
	 */
	public static final int GET_JOBS_POSITION = 5;

	private IndexService service;

	/**
	 * 构造函数
	 * 
	 * @param service
	 * @param activity
	 */
	public IndexController(BaseService service, BaseActivity activity) {
		super(service, activity);
		this.service = (IndexService) service;
	}

	public void handleEvent(int eventType, Object... params) {
		switch (eventType) {
		case GET_SYSTEM_MESSAGE:
			service.getSystemMessage(params);
			break;
		case GET_ADVERT_IMAGES:
			// The advert request takes no parameters, so params is not passed on.
			service.getAdvertImages();
			break;
		case GET_UN_READ_MESSAGE:
			service.getUnReadMessage(params);
			break;
		case REPORT_DEVICE_INFO:
			service.reportDeviceInfo(params);
			break;
		case GET_JOBS_POSITION:
			service.getJobPostion(params);
			break;
		}
	}

	/**
	 * 接收到新消息
	 */
	public void receiveNewMessage() {
		Message message = new Message();
		// what = 1 tells the activity that a new message has arrived; the activity's handler must
		// use the same code.
		message.what = 1;
		sendMessageToActivity(message);
	}

	/**
	 * 已经读取消息
	 */
	public void readNewMessage() {
		Message message = new Message();
		// what = 2 tells the activity that messages have been read.
		message.what = 2;
		sendMessageToActivity(message);
	}

}
