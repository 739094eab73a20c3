/*
 * Reply carrying a list of Message items. Message here is this package's bean type, not
 * android.os.Message, since it is used without an import.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

import java.util.List;

/**
 * 系统消息返回
 */
public class MessageRBean extends ResponseBean {
    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }
}
