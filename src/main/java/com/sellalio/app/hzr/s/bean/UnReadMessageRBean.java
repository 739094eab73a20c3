/*
 * Response bean that adds an unread-message count, stored as a String, to the fields inherited
 * from ResponseBean.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

public class UnReadMessageRBean extends ResponseBean implements Serializable {

    private String messageNum;

    public String getMessageNum() {
        return messageNum;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }
}
