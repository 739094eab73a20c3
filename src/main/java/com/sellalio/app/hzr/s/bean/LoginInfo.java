/*
 * Login result read by Gson: the users_id key fills userId, and integral stays "0" when absent.
 */
package com.sellalio.app.hzr.s.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 登录信息
 */
public class LoginInfo {

    @SerializedName("users_id")
    public String userId ;

    public String rand ;

    public String nickname ;

    public String head ;

    public String phone ;

    public String integral = "0" ;

    public LoginInfo() {
    }
}
