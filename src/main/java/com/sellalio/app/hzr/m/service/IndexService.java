/*
 * Fetches home-screen data from a remote HTTP API and reports device info, each call running
 * asynchronously through FinalHttp. Each request method builds form parameters, posts them, and on
 * completion signals success or failure through the inherited sendMessage with an action code: 1
 * system messages, 2 advert images, 3 unread messages, 4 device report, 5 job positions.
 * Successful responses are kept as raw strings in fields shared with getData. A caller is expected
 * to wait for the success signal for a code before calling getData with the same code, which then
 * parses that stored JSON into the matching bean.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.AdvertImageRBean;
import com.sellalio.app.hzr.m.bean.JobPostionBean;
import com.sellalio.app.hzr.m.bean.MessageRBean;
import com.sellalio.app.hzr.m.bean.UnReadMessageRBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 首页业务处理类
 * 
 */
public class IndexService extends BaseService {

	/**
	 * 上报设备信息
	 */
	private static final String REPORT_DEVICE_INFO_URL = "/reportDeviceInfo.shtml";
	/** 获取未读消息 */
	private static final String GET_UN_READ_MESSAGE_URL = "/unreadMessage.shtml";
	/**
	 * 系统消息获取
	 */
	private static final String GET_SYSTEM_MESSAGE_URL = "/messageList.shtml";
	/**
	 * 首页广告图片
	 */
	private static final String GET_ADVERT_IMAGES_URL = "/advertPic.shtml";
	/**
	 * 热招职位
	 */
	private static final String GET_JOBS_POSITION = "/jobsPositionNum.shtml";

	/** 消息列表返回值 */
	String responseMessageData;
	/** 广告列表返回值 */
	String responseAdvertData;
	/** 职位信息返回值 */
	String responseJobsPostion;
	/** 未读消息列表 */
	String responseUnReadMessageData;

	/**
	 * Parses the stored string for the given action code on every call, without caching. Code 4
	 * and any unlisted code return null. A field whose request has not yet succeeded is still null
	 * when it is passed to the parser.
	 */
	@Override
	public Object getData(int action) {
		switch (action) {
		case 1:
			// Example: after getSystemMessage signals success with code 1, getData(1) turns
			// responseMessageData into a MessageRBean.
			MessageRBean messageRBean = JsonUtils.fromJson(responseMessageData,
					MessageRBean.class);
			return messageRBean;
		case 2:
			AdvertImageRBean imagesBean = JsonUtils.fromJson(responseAdvertData,
					AdvertImageRBean.class);
			return imagesBean;
		case 3:
			UnReadMessageRBean messageUnRBean = JsonUtils.fromJson(
					responseUnReadMessageData, UnReadMessageRBean.class);
			return messageUnRBean;
		case 5:
			JobPostionBean jonPostionBean = JsonUtils.fromJson(
					responseJobsPostion, JobPostionBean.class);
			return jonPostionBean;
		default:
			return null;
		}
	}
	
	public void getAdvertImages(){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			// Unlike the other request methods, this one takes no caller parameters and always
			// sends these fixed values.
			ajaxParams.put("os", "2");
			ajaxParams.put("screen", "400x300");
			ajaxParams.put("userType", "2");
			// post returns at once and the callback runs later, so the surrounding catch only sees
			// errors raised while preparing or starting the request; network failures arrive
			// through onFailure instead.
			fh.post("http://api.service.example:8080/api" + GET_ADVERT_IMAGES_URL, ajaxParams,
					new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object o) {
							// The raw body is stored before the signal, so a listener that calls
							// getData(2) on receiving the success message finds it in place.
							responseAdvertData = (String) o;
							sendMessage(GET_DATA_SUCCESS, 2);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							// Keeps the library's default failure handling before this class
							// reports the failure.
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 2);
						}
					});

		} catch (Exception e) {
			// Maps any setup exception to the same failure signal as a network failure, so
			// listeners handle one path.
			sendMessage(GET_DATA_FAILED, 2);
		}
	}
	
	/**
	 * Expects params[0] to be a HashMap of form fields. No argument, a different type or a null
	 * map throws while building the request, which the catch turns into failure code 5.
	 */
	public void getJobPostion(final Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
			// Copies each entry as one form field; an empty map posts no fields.
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.service.example:8080/api" + GET_JOBS_POSITION, ajaxParams,
					new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object o) {
							responseJobsPostion = (String) o;
							sendMessage(GET_DATA_SUCCESS, 5);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 5);
						}
					});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 5);
		}
	}

	/**
	 * Same parameter contract as getJobPostion; results are reported under code 1.
	 */
	public void getSystemMessage(final Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.service.example:8080/api" + GET_SYSTEM_MESSAGE_URL, ajaxParams,
					new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object o) {
							responseMessageData = (String) o;
							sendMessage(GET_DATA_SUCCESS, 1);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 1);
						}
					});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 1);
		}
	}

	/**
	 * Same parameter contract as getJobPostion; results are reported under code 3.
	 */
	public void getUnReadMessage(final Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.service.example:8080/api" + GET_UN_READ_MESSAGE_URL, ajaxParams,
					new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object o) {
							responseUnReadMessageData = (String) o;
							sendMessage(GET_DATA_SUCCESS, 3);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 3);
						}
					});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 3);
		}
	}
	
	/**
	 * Same parameter contract as the other methods, but the response body is discarded; only
	 * success or failure is signalled under code 4, so getData(4) yields null.
	 */
	public void reportDeviceInfo(final Object... params){
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
			for (Map.Entry<String, String> entry : paramMap.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.service.example:8080/api" + REPORT_DEVICE_INFO_URL, ajaxParams,
					new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}
						@Override
						public void onSuccess(Object o) {
							sendMessage(GET_DATA_SUCCESS, 4);
						}

						@Override
						public void onFailure(Throwable t, int errorNo,
								String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(GET_DATA_FAILED, 4);
						}
					});

		} catch (Exception e) {
			sendMessage(GET_DATA_FAILED, 4);
		}
	}

}
