/*
 * Response object carrying the unread message count as a String through a getter and setter.
 * Callers must parse it before using it as a number.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.io.Serializable;

/**
 * 获取未读消息返回参数
 */
public class UnReadMessageRBean extends ResponseBean implements Serializable {
    /** 消息数 */
    private String messageNum;

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }
}
