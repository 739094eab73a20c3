/*
 * Sends three kinds of POST request, the activity list, an activity sign-up and the discover list,
 * each taking a HashMap of String to String in params[0] whose entries become form parameters.
 * Every callback stores the raw reply in the single responseData field and reports type 1, 2 or 3
 * through sendMessage. getData with the same number then parses the field into EventRBean,
 * ResponseBean or FindRBean. Because the field is shared, a listener should call getData inside
 * its callback, before another request on the same service replaces the reply.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.EventRBean;
import com.sellalio.app.hzr.m.bean.FindRBean;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public class EventService extends BaseService {
    private static final String QUERY_EVENT_URL = "/activityList.shtml";

    private static final String SIGN_UP_EVENT_URL = "/signUp.shtml";
    
    private static final String LOAD_FIND_URL = "/discoverList.shtml";

    /**
     * Holds only the most recent reply from any of the three requests, or "fail" after a request
     * could not be started.
     */
    String responseData; // 保存接口返回的字符串

    /**
     * The type must match the request that filled responseData, otherwise the reply is parsed as
     * the wrong bean. Other types return null.
     */
    public Object getData(int type) {
        Object object = null;
        switch (type) {
            case 1:
                object = JsonUtils.fromJson(responseData, EventRBean.class);
                break;
            case 2:
                object = JsonUtils.fromJson(responseData, ResponseBean.class);
                break;
            case 3:
                object = JsonUtils.fromJson(responseData, FindRBean.class);
                break;
            default:
                break;
        }
        return object;
    }

    /**
     * 
     * 查询现有的活动列表
     * 
     * @param params
     */
    public void queryEvent(Object... params) {
        try {
            // A missing argument or a value of another type throws here or in the loop and is
            // caught below, ending as failure type 1.
            HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
            FinalHttp fh = new FinalHttp();
            AjaxParams ajaxParams = new AjaxParams();
            // Every map entry becomes one form parameter, so an empty map sends a POST with no
            // parameters.
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                ajaxParams.put(entry.getKey(), entry.getValue());
            }
            fh.post("http://api.service.example:8080/api" + QUERY_EVENT_URL, ajaxParams,
                    new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // Stored before notifying, so the listener's getData(1) reads this
                            // reply.
                            responseData = (String) data;
                            sendMessage(GET_DATA_SUCCESS, 1);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            // Runs the base callback's failure handling, then reports type 1
                            // without touching responseData.
                            super.onFailure(t, errorNo, strMsg);
                            sendMessage(GET_DATA_FAILED, 1);
                        }
                    });

        } catch (Exception e) {
            // Replaces the shared field with "fail" before reporting, so no earlier reply of any
            // type survives.
            responseData = "fail";
            sendMessage(GET_DATA_FAILED, 1);
        }
    }

    /**
     * 
     * 现有活动报名
     * 
     * @param params
     */
    public void signUpEvent(Object... params) {
        try {
            // Same parameter handling as queryEvent, with results and failures reported as type 2.
            HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
            FinalHttp fh = new FinalHttp();
            AjaxParams ajaxParams = new AjaxParams();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                ajaxParams.put(entry.getKey(), entry.getValue());
            }
            fh.post("http://api.service.example:8080/api" + SIGN_UP_EVENT_URL, ajaxParams,
                    new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            // A sign-up reply replaces any stored activity list or discover list.
                            responseData = (String) data;
                            sendMessage(GET_DATA_SUCCESS, 2);
                        }

                        @Override
                        public void onFailure(Throwable t, int errorNo,
                                String strMsg) {
                            super.onFailure(t, errorNo, strMsg);
                            sendMessage(GET_DATA_FAILED, 2);
                        }
                    });

        } catch (Exception e) {
            // A start-up failure is reported as type 2 after the field is set to "fail".
            responseData = "fail";
            sendMessage(GET_DATA_FAILED, 2);
        }
    }
    
    /**
     * 
     * 活动发现(加载话题，活动，行家列表接口)
     * 
     * @param params
     */
    public void loadFindList(Object... params) {
        try {
            // Same parameter handling again. This request reports type 3 and is read as a
            // FindRBean.
            HashMap<String, String> paramMap = (HashMap<String, String>) params[0];
            FinalHttp fh = new FinalHttp();
            AjaxParams ajaxParams = new AjaxParams();
            for (Map.Entry<String, String> entry : paramMap.entrySet()) {
                ajaxParams.put(entry.getKey(), entry.getValue());
            }
            fh.post("http://api.service.example:8080/api" + LOAD_FIND_URL, ajaxParams,
                    new AjaxCallBack() {

                        @Override
                        public void onLoading(long count, long current) {
                        }

                        @Override
                        public void onSuccess(Object data) {
                            responseData = (String) data;
                            // Type 3 tells the listener to call getData(3) for the discover list.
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
            // A start-up failure is reported as type 3 with the field set to "fail".
            responseData = "fail";
            sendMessage(GET_DATA_FAILED, 3);
        }
    }
}
