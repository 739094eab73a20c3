/*
 * Turns numbered authentication events into calls on AuthService. The events cover loading the
 * scale, industry and institution dictionaries, and fetching or uploading company verification
 * data. Any results come back through the service, not through this class.
 */
package com.sellalio.app.hzr.m.controller;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.AuthService;
import com.sellalio.app.hzr.m.service.BaseService;

/**
 * 认证界面controller
 */
public class AuthController extends BaseController {
    /**
     * 装载规模数据表
     */
    public static final int LOAD_SCALE_DIC_TABLE = 1;

    /**
     * 装载行业数据表
     */
    public static final int LOAD_INDUSTRY_DIC_TABLE = 2;

    /**
     * 装载企业数据表
     */
    public static final int LOAD_INSTITUTION_DIC_TABLE = 3;

    /**
     * 获取企业认证信息
     */
    public static final int LOAD_COMPANY_INFO = 4;

    /**
     * 上传企业认证信息
     */
    public static final int UPLOAD_COMPANY_INFO = 5;

    /**
     * 认证网络服务
     */
    private AuthService service;

    /**
     * 构造函数
     *
     * @param service
     * @param activity
     */
    public AuthController(BaseService service, BaseActivity activity) {
        super(service, activity);
        // The cast needs an AuthService; passing any other BaseService throws ClassCastException
        // at construction.
        this.service = (AuthService) service;
    }

    @Override
    public void handleEvent(int eventType, Object... params) {
        // An unknown event type matches no case and does nothing.
        switch (eventType) {
            case LOAD_SCALE_DIC_TABLE: {
                service.queryScaleDict();
                break;
            }
            case LOAD_INDUSTRY_DIC_TABLE: {
                service.queryIndustryDict();
                break;
            }
            case LOAD_INSTITUTION_DIC_TABLE: {
                service.queryInstitutionDict();
                break;
            }
            // The params array is handed on unchanged, so its layout is set by the service method
            // that reads it.
            case LOAD_COMPANY_INFO: {
                service.getCompanyInfo(params);
                break;
            }
            case UPLOAD_COMPANY_INFO: {
                service.uploadCompanyInfo(params);
                break;
            }
        }
    }
}
