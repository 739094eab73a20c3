/*
 * Holds app-wide constants: storage paths under external storage, a server base address, a
 * timestamp format, job type labels, key names for stored JSON, and integer codes. Interface
 * fields are implicitly static and final, and all are fixed when the interface is first
 * initialized.
 */
package com.sellalio.app.hzr.m.app;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;

public interface Cst {

    public static final String TAG = "HZR_M";
    /**
     * Evaluated once at initialization, so a later change of external storage is not reflected;
     * each path ends with a separator so a file name can be appended directly.
     */
    public static final String APP_PATH = Environment.getExternalStorageDirectory()
            .toString() + File.separator + "hzr" + File.separator;
    public static final String IMAGE_PATH = APP_PATH + "images" + File.separator;
    public static final String AUDIO_PATH = APP_PATH + "audio" + File.separator;

    public static final String SERVER_URL = "http://api.service.example:8080/hzrapi";

    /**
     * The pattern yields 14 digits with no separators: year, month, day, 24-hour hour, minute,
     * second.
     */
    public static final SimpleDateFormat dataFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Fourteen job type labels, indexed 0 to 13.
     */
    public static final String[] JOB_TYPES = {"接送机接待", "签到接待", "会场服务", "物料管理", "会务导游",
            "同声翻译", "小语种翻译", "会展礼仪", "会展模特", "会展主持人", "会展促销", "展会发单", "展会导购", "展会问卷调查"};

    public static final String JSON_LOGIN_USER = "USER_INFO";
    public static final String JSON_LOGIN_COMPANY = "COMPANY_INFO";
    public static final String STATUS_FALSE = "false";

    /**
     * The coordinate text is appended directly after "location=", with no further parameters added
     * here.
     */
    public static final String BAIDU_GEO_TO_ADDRESS_URL = "http://api.map.baidu.com/geocoder/v2/?ak=" +
            "YOUR_BAIDU_AK&location=";                       //根据经纬度获得详细地址

    /**
     * Codes 9 and 16 to 24 are all distinct, so code comparing against them can tell them apart by
     * value.
     */
    public final static int REQUEST_SELECT_PHOTO = 9;
    public final static int REQUEST_JOB_INTENTION =  16;
    public final static int REQUEST_CAMERA =  17;
    public final static int REQUEST_CITY =  18;

    public final static int CHOCIE_KIND =  19;
    public final static int CHOCIE_JOB  =  20;
    public final static int CHOCIE_TIME  = 21;
    public final static int CHOCIE_END_TIME  = 22;
    public final static int CHOCIE_INTER_TIME  = 23;
    public final static int VCODE  = 24;

    public static final String DB_SHARE_NAME = "HZR_M_DB";

}
