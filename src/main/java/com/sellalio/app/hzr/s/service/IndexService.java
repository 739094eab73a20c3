/*
 * Loads advert images, categories, hot jobs, unread messages and a city value, and sends a
 * device-info report. Each method stores its result text in a field and reports a numbered code
 * through the base handler: 1 city, 2 adverts, 3 categories, 4 hot jobs, 5 unread messages, 6
 * device report. Listeners then call getData with the code. Codes 2 to 5 are parsed into beans,
 * and code 1 returns the stored string as is. Every request except the city value is a form POST.
 */
package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.bean.AdvertImageRBean;
import com.sellalio.app.hzr.s.bean.CategoryRBean;
import com.sellalio.app.hzr.s.bean.JobRBean;
import com.sellalio.app.hzr.s.bean.UnReadMessageRBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class IndexService extends BaseService {
	
	private static final String GET_CATEGORY_LIST_URL = "/categoryList.shtml";
	
	private static final String GET_HOT_JOB_LIST_URL = "/hotJobList.shtml";
	
	private static final String GET_CITY_LOCATION_URL = "/jobIntentionList.shtml";
	
	private static final String GET_ADVERT_IMAGES_URL = "/advertPic.shtml";
	
	private static final String GET_UN_READ_MESSAGE_URL = "/unreadMessage.shtml";
	
	private static final String REPORT_DEVICE_INFO_URL = "/reportDeviceInfo.shtml";
	
	/**
	 * Each field holds the latest successful response text for its request and is overwritten only
	 * in an onSuccess callback.
	 */
	String responseCategoryData = null;
	
	String responseCityData = null;
	
	String responseJobData = null;
	
	String responseAdvertData = null;
	
	String responseUnReadMessageData = null;

	/**
	 * Codes outside 1 to 5 return null, including 6, so the device report's response is not
	 * readable through this method.
	 */
	@Override
	public Object getData(int filedName) {
		Object res = null;
		switch (filedName) {
			case 1:
				res = responseCityData;
				break;
			case 2:
				res = JsonUtils.fromJson(responseAdvertData, AdvertImageRBean.class);
				break;
			case 3:
				res = JsonUtils.fromJson(responseCategoryData, CategoryRBean.class);
				break;
			case 4:
				res = JsonUtils.fromJson(responseJobData, JobRBean.class);
				break;
			case 5:
				res = JsonUtils.fromJson(responseUnReadMessageData, UnReadMessageRBean.class);
				break;
		}
		return res;
	}
	
	/**
	 * 获得头部图片url
	 */
	public void getAdvertImages() {
		// The form fields are fixed values rather than caller input; the result is reported and
		// read with code 2.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("os", "2");
			ajaxParams.put("screen", "400x300");
			ajaxParams.put("userType", "1");
			fh.post("http://api.example:8080/api" + GET_ADVERT_IMAGES_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseAdvertData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 2);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					// A failure leaves responseAdvertData unchanged, so getData(2) still works on
					// the last successful advert response, or on null before any.
					sendMessage(BaseService.GET_DATA_FAILED, 2);
				}
			});
		} catch (Exception e) {
			sendMessage(BaseService.GET_DATA_FAILED, 2);
		}
	}
	
	/**
	 * 获取类型目录
	 * @param params
	 */
	public void getIndexCategory(Object... params) {
		// params[0] must be a HashMap of String to String. A missing, null or wrongly typed
		// argument throws inside the try and is reported as a code 3 failure.
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + GET_CATEGORY_LIST_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseCategoryData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 3);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(BaseService.GET_DATA_FAILED, 3);
				}
			});
		} catch (Exception e) {
			sendMessage(BaseService.GET_DATA_FAILED, 3);
		}
		
		
	}
	
	/**
	 * 获取热门职位列表
	 * @param params
	 */
	public void getHotJobList(Object... params) {
		// params[0] is cast to Map rather than HashMap, so any Map of String to String is
		// accepted; results use code 4.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			Map<String, String> map = (Map<String, String>) params[0];
			for(Map.Entry<String, String> entry : map.entrySet()) {
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + GET_HOT_JOB_LIST_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseJobData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 4);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(BaseService.GET_DATA_FAILED, 4);
				}
			});
		} catch (Exception e) {
			sendMessage(BaseService.GET_DATA_FAILED, 4);
		}
		
		
	}
	
	/**
	 * Makes no network call. A pool thread stores a fixed city string and posts success with code
	 * 1, so listeners still receive the result on the handler's thread. getData(1) returns that
	 * string unparsed.
	 */
	public void locationCity() {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				responseCityData = "成都";
				sendMessage(BaseService.GET_DATA_SUCCESS, 1);
			}
		});
	}
	
	/**
	 * 获取未读消息
	 * @param params
	 */
	public void getUnReadMessage(Object... params) {
		// Entries of the caller's HashMap become form fields; the result is reported and read with
		// code 5.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + GET_UN_READ_MESSAGE_URL, 
					ajaxParams, new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							responseUnReadMessageData = (String)t;
							sendMessage(BaseService.GET_DATA_SUCCESS, 5);
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(BaseService.GET_DATA_FAILED, 5);
						}
					});
		} catch (Exception e) {
			sendMessage(BaseService.GET_DATA_FAILED, 5);
		}
	}
	
	/**
	 * 上报设备信息
	 * @param params
	 */
	public void reportDeviceInfo(Object... params) {
		// Reports with code 6, which lets listeners tell this outcome apart from the
		// unread-message request even though both write the same field.
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + REPORT_DEVICE_INFO_URL, 
					ajaxParams, new AjaxCallBack() {
						
						@Override
						public void onLoading(long count, long current) {
						}

						@Override
						public void onSuccess(Object t) {
							// Writes the same field as getUnReadMessage, so a later getData(5)
							// parses whichever of the two responses succeeded last.
							responseUnReadMessageData = (String)t;
							sendMessage(BaseService.GET_DATA_SUCCESS, 6);
						}

						@Override
						public void onFailure(Throwable t, int errorNo, String strMsg) {
							super.onFailure(t, errorNo, strMsg);
							sendMessage(BaseService.GET_DATA_FAILED, 6);
						}
					});
		} catch (Exception e) {
			sendMessage(BaseService.GET_DATA_FAILED, 6);
		}
	}
}
