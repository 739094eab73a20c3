/*
 * Loads the city list with one POST carrying cityVersion "1.0". The raw reply is kept in
 * responseData and success or failure is reported as type 1, after which getData(1) parses the
 * kept string into a CityRBean.
 */
package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.bean.CityRBean;
import com.sellalio.app.hzr.s.util.JsonUtils;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 
 * 类描述: 查询城市列表
 */
public class CityService extends BaseService {
    private static final String GET_CITY_URL = "/city.shtml";

    String responseData;//保存接口返回的字符串
    
    @Override
    public Object getData(int type) {
        // Any type other than 1 returns null.
        Object object = null;
        switch (type) {
        case 1:
            object = JsonUtils.fromJson(responseData,CityRBean.class);
           break;
        default:
            break;
        }
        return object;
    }
    
    public void loadCity(){
        try {
            FinalHttp fh = new FinalHttp();
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("cityVersion", "1.0");
            fh.post("http://api.service.example:8080/api" + GET_CITY_URL, ajaxParams, new AjaxCallBack() {
                
                @Override
                public void onLoading(long count, long current) {
                    
                }
                
                @Override
                public void onSuccess(Object data) {
                    // Stored before the message is sent, so getData(1) in a listener sees this
                    // reply.
                    responseData = (String) data;
                    sendMessage(GET_DATA_SUCCESS, 1);
                }
                
                @Override
                public void onFailure(Throwable t, int errorNo, String strMsg) {
                    // A failed request leaves responseData unchanged, so getData(1) afterwards
                    // still returns whatever an earlier reply held.
                    super.onFailure(t, errorNo, strMsg);
                    sendMessage(GET_DATA_FAILED, 1);
                }
            });
        } catch (Exception e) {
            // Exceptions while starting the request are reported the same way as a callback
            // failure.
            sendMessage(GET_DATA_FAILED, 1);
        }
    }
}
