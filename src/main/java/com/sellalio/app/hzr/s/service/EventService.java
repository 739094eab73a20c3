/*
 * Sends three kinds of POST requests, each built from a caller-supplied map of form fields. All
 * three write their response text into the single responseData field. Each reports a fixed code
 * through the base handler: 1 for the event list, 2 for sign-up, 3 for the discover list. getData
 * with that code parses the text into the matching bean. Because the field is shared, a caller
 * should read getData for a code before another request's response replaces the text.
 */
package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.bean.EventRBean;
import com.sellalio.app.hzr.s.bean.FindRBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EventService extends BaseService {
	
	private static final String QUERY_EVENT_URL = "/activityList.shtml";
	
	private static final String SIGN_UP_EVENT_URL = "/signUp.shtml";
	
	private static final String LOAD_FIND_URL = "/discoverList.shtml";
	
	/**
	 * Last successful response text from any of the three requests, or "fail" after a request
	 * could not be built.
	 */
	String responseData = null;

	/**
	 * Parses the stored text on every call rather than caching the result; codes other than 1 to 3
	 * return null.
	 */
	@Override
	public Object getData(int fieldName) {
		Object res = null;
		switch (fieldName) {
			case 1:
				res = JsonUtils.fromJson(responseData, EventRBean.class);
				break;
			case 2:
				res = JsonUtils.fromJson(responseData, ResponseBean.class);
				break;
			case 3:
				res = JsonUtils.fromJson(responseData, FindRBean.class);
				break;
		}
		return res;
	}
	
	/**
	 * params[0] must be a HashMap of String to String whose entries become form fields. A missing,
	 * null or differently typed argument throws inside the try and is reported as a failure with
	 * code 1.
	 */
	public void queryEvent(Object... params) {
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + QUERY_EVENT_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 1);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(BaseService.GET_DATA_FAILED, 1);
				}
			});
		} catch (Exception e) {
			// Replacing the text here means a later getData(1) no longer sees an earlier response.
			responseData = "fail";
			sendMessage(BaseService.GET_DATA_FAILED, 1);
		}
		 
	}
	
	/**
	 * Same map handling as queryEvent; the response is read back with getData(2) as a
	 * ResponseBean.
	 */
	public void signUpEvent(Object... params) {
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + SIGN_UP_EVENT_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 2);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(BaseService.GET_DATA_FAILED, 2);
				}
			});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(BaseService.GET_DATA_FAILED, 2);
		}
		 
	}
	
	/**
	 * Same map handling as queryEvent; both outcomes are reported, and the response read back,
	 * with code 3.
	 */
	public void loadFindList(Object... params) {
		try {
			@SuppressWarnings("unchecked")
			HashMap<String, String> parameterMap = (HashMap<String, String>)params[0];
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			for(Iterator<Map.Entry<String, String>> it = parameterMap.entrySet().iterator();it.hasNext();) {
				Map.Entry<String, String> entry = it.next();
				ajaxParams.put(entry.getKey(), entry.getValue());
			}
			fh.post("http://api.example:8080/api" + LOAD_FIND_URL, 
					ajaxParams, new AjaxCallBack() {
						
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					responseData = (String)t;
					sendMessage(BaseService.GET_DATA_SUCCESS, 3);
				}

				@Override
				public void onFailure(Throwable t, int errorNo, String strMsg) {
					super.onFailure(t, errorNo, strMsg);
					sendMessage(BaseService.GET_DATA_FAILED, 3);
				}
			});
		} catch (Exception e) {
			responseData = "fail";
			sendMessage(BaseService.GET_DATA_FAILED, 3);
		}
		 
	}
}
