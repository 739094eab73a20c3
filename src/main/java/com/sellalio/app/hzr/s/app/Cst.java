/*
 * Holds app-wide constants: request codes for screen results, server and page addresses, a service
 * contact, storage key names, a timestamp format, and folder paths on external storage.
 */
package com.sellalio.app.hzr.s.app;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

//各种常量
public interface Cst {
    /**
     * The request codes 16, 17, 9, 18, 19, 21, 22 and 23 are all distinct, so a result that comes
     * back to a screen can be matched to the request that started it.
     */
    int REQUEST_CAMERA = 0x11; // 摄像资源请求码
    int REQUEST_LIB = 0x10; // 图库资源请求码
    int REQUEST_SELECT_PHOTO = 9;
    int REQUEST_JOB_MORE_SEARCH=0X12;//更多查询
    int REQUEST_CITY=0x13;//切换城市
    int REQUEST_JOB_INTENTION=0x15;//求职意向
    int REQUEST_CHOICE_SCHOOL=0x16;
    int REQUEST_PHONE=0x17;
    String SERVER_URL = "http://api.jobapp.example:8080/hzrapi";
    String TAG = "HZR_S";
    String SURVEY = "http://api.jobapp.example:8080/ghtml/survey.html";
    String SIGN_URL = "http://ht.jobapp.example:8080/appggk/sign_in";
    String DETAIL_URL = "http://api.jobapp.example:8080/ghtml/details.html?";
    String JOBSHARE_URL="http://ht.jobapp.example:8080/hzr_share/share.jsp?";
    String AGREEMENT_URL="http://api.jobapp.example:8080/ghtml/s_agreement.html";


    String SERVICE_QQ = "service@jobapp.example";
    String SERVICE_PHONE_NUMBER = "4000000000";

    /**
     * 百度地理位置编码转地址的API
     */
    String BAIDU_GEO_TO_ADDRESS_URL = "http://api.map.baidu.com/geocoder/v2/?ak=YOUR_BAIDU_AK&location=";

    String JSON_LOGIN_USER = "USER_INFO";
    // 已选TAG
    String SELECTED_TAG = "SELECTED_TAG";


    // job status
    String STATUS_FALSE = "false";
    /**
     * The pattern gives a 14-digit timestamp with no separators. SimpleDateFormat keeps mutable
     * state, so this single shared instance must not be used from several threads at once.
     */
    SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    //save data
    String DB_SHARE_NAME = "HZR_S_DB";

    // images path
    String APP_PATH = Environment.getExternalStorageDirectory().toString()
            + File.separator + "hzr" + File.separator;
    /**
     * Both subfolder paths end in a separator, so a file name can be appended to them directly.
     * APP_PATH is read from external storage when this interface is initialised.
     */
    String IMAGE_PATH = APP_PATH + "images" + File.separator;
    String AUDIO_PATH = APP_PATH + "audio" + File.separator;
}
