/*
 * Common status reply carrying a list of Message beans taken from the m package's bean classes.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import com.sellalio.app.hzr.m.bean.Message;

import java.util.List;

public class MessagListResult extends CommontResult {
    private List<Message> messageList;

    public List<Message> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<Message> messageList) {
        this.messageList = messageList;
    }
}
