/*
 * Routes the city page's single event, LOAD_CITY, to CityService.loadCity. Every other event type
 * is ignored.
 */
package com.sellalio.app.hzr.m.controller;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.service.CityService;

/**
 * 城市页面controller
 */
public class CityController extends BaseController {

    /**
     * 装载城市信息
     */
    public static final int LOAD_CITY = 1;
    private CityService service;

    /**
     * 基类构造函数
     *
     * @param service
     * @param activity
     */
    public CityController(BaseService service, BaseActivity activity) {
        super(service, activity);
        // The typed field hides the base class's service field; the cast throws ClassCastException
        // if the service is not a CityService.
        this.service = (CityService) service;
    }

    @Override
    public void handleEvent(int eventType, Object... params) {
        switch (eventType) {
            case LOAD_CITY:
                service.loadCity();
                break;
        }
    }
}
