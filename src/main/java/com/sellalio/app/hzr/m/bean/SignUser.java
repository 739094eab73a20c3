/*
 * Serializable sign-in user whose server fields are read-only. isSigned is a string, not a
 * boolean. The local selected flag is the only field with a setter.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 签到用户
 */
public class SignUser implements Serializable {
    private String accountID;
    private String realName;
    private String mxNo;
    private String headPic;
    private String isSigned;
    private boolean selected;

    public String getAccountID() {
        return accountID;
    }

    public String getRealName() {
        return realName;
    }

    public String getMxNo() {
        return mxNo;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getIsSigned() {
        return isSigned;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
