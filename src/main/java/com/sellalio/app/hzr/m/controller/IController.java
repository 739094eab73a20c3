package com.sellalio.app.hzr.m.controller;

/**
 * IController接口
 */
public interface IController {

    /**
     * 处理事件
     *
     * @param eventType 事件类型
     */
    void handleEvent(int eventType, Object... params);
}
