/*
 * Base for page controllers: it keeps the service and the activity, and forwards Android Messages
 * to that activity. After destory clears both references, any message sent is dropped rather than
 * delivered. setParam does nothing here and is there for subclasses to override.
 */
package com.sellalio.app.hzr.m.controller;

import android.os.Message;

import com.sellalio.app.hzr.m.activity.BaseActivity;
import com.sellalio.app.hzr.m.service.BaseService;

/**
 * controller基类
 *
 */
public abstract class BaseController implements IController {

    /** 服务类 */
    protected BaseService service;
    /** Activity */
    protected BaseActivity activity;
    /** webService返回报文 */
    protected Object responseData;

    public BaseController(BaseService service, BaseActivity activity) {
        this.service = service;
        this.activity = activity;
    }

    /**
     * 发送给页面
     *
     * @param msg
     */
    protected void sendMessageToActivity(Message msg) {
        // After destory, activity is null, so late messages are ignored instead of reaching a
        // finished page.
        if (activity != null) {
            activity.handleControllerMsg(msg);
        }
    }

    /**
     * 设置参数
     *
     * @param weight
     * @param params
     */
    public void setParam(int weight, Object... params) {
    }

    /**
     * 销毁对象
     */
    public void destory() {
        // Subclasses that keep their own typed copy of the service still hold it after this call.
        service = null;
        activity = null;
    }
}
