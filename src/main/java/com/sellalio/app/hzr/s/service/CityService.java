/*
 * Fetches the city list by POST and keeps the raw response text. On success or failure it reports
 * request code 1 through the base handler, and getData(1) parses the stored text into a CityRBean.
 */
package com.sellalio.app.hzr.s.service;

import com.sellalio.app.hzr.s.bean.CityRBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class CityService extends BaseService {
	
	private static final String GET_CITY_URL = "/city.shtml";
	
	String responseData = null;
	
	@Override
	public Object getData(int fieldName) {
		Object res = null;
		switch (fieldName) {
			case 1:
				res = JsonUtils.fromJson(responseData, CityRBean.class);
				break;
		}
		return res;
	}
	
	public void loadCity() {
		try {
			FinalHttp fh = new FinalHttp();
			AjaxParams ajaxParams = new AjaxParams();
			ajaxParams.put("cityVersion", "1.0");
			fh.post("http://api.example:8080/api" + GET_CITY_URL, ajaxParams, new AjaxCallBack() {
				
				@Override
				public void onLoading(long count, long current) {
				}

				@Override
				public void onSuccess(Object t) {
					// Only success overwrites the stored text, so after a failure getData(1) still
					// reflects the previous response, or null before any.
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
			sendMessage(BaseService.GET_DATA_FAILED, 1);
		}
	}
}
