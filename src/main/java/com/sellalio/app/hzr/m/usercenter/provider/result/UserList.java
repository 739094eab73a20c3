/*
 * One row of the employment list reply: order ID, name, age, height and head picture, all kept as
 * Strings with no numeric parsing here.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;

public class UserList implements Serializable {
    private String orderId;
    private String realName;
    private String age;
    private String height;
    private String headPic;
    /**
     * The one non-String field. It starts false and changes only through setCheck or a check key
     * in the reply, and it is serialized with the rest.
     */
    private boolean check;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getHeadPic() {
        return headPic;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
