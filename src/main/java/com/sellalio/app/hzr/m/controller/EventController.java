/*
 * Routes the event page's events to EventService: querying events, signing up for one and loading
 * the job-finding list. Each passes its params array unchanged.
 */
package com.sellalio.app.hzr.m.controller;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;
import com.sellalio.app.hzr.m.service.EventService;

/**
 * 活动页面controller
 */
public class EventController extends BaseController {

    /** 查询活动 */
    public static final int QUERY_EVENT = 1;

    /** 活动报名 */
    public static final int SIGN_UP_EVENT = 2;

    /** 找工作列表 */
    public static final int LOAD_FIND = 3;

    private EventService service;

    /**
     * 基类构造函数
     *
     * @param service
     * @param activity
     */
    public EventController(BaseService service, BaseActivity activity) {
        super(service, activity);
        // The cast fails with ClassCastException unless the service is an EventService.
        this.service = (EventService) service;
    }

    @Override
    public void handleEvent(int eventType, Object... params) {
        // Event types other than 1, 2 and 3 fall through the switch and do nothing.
        switch (eventType) {
            case QUERY_EVENT:
                service.queryEvent(params);
                break;
            case SIGN_UP_EVENT:
                service.signUpEvent(params);
                break;
            case LOAD_FIND:
                service.loadFindList(params);
                break;
        }
    }
}
