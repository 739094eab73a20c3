/*
 * Single-method callback that is handed a PayDetailBean by whatever invokes it.
 */
package com.sellalio.app.hzr.m.listener;

import com.sellalio.app.hzr.m.bean.PayDetailBean;

/**
 * 描述：查询消息变化接口
 */
public interface OnPayDetailChangeListener {
    void payDetailChange(PayDetailBean payDetailBean);
}
