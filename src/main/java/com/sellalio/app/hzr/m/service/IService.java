package com.sellalio.app.hzr.m.service;

import com.sellalio.app.hzr.m.listener.OnDataChangedListener;

/**
 * 
 * 描述: 服务统一接口
 */
public interface IService {

    /**
     * 获取数据
     * 
     * @param type
     * @return
     */
    public Object getData(int type);

    /**
     * 设置数据
     * 
     * @param type
     * @param objects
     */
    public void setData(int type, Object... objects);
    
    /**
     * 请求数据
     * 
     * @param type
     * @param objects
     */
    public void requestData(int type, Object... objects);

    /**
     * 添加监听
     * 
     * @param listenter
     */
    public void addListener(OnDataChangedListener listenter);

    /**
     * 移除监听
     * 
     * @param listenter
     */
    public void removeListener(OnDataChangedListener listenter);
    
}
