/*
 * Mutable holder for a user shown on a map. It keeps the account ID, password, real name, head
 * picture, number, phone, latitude and longitude, all as strings.
 */
package com.sellalio.app.hzr.m.bean;

/**
 * 地图上的用户
 */
public class MapUser {
    private String accountID;
    private String passWord;
    private String realName;
    private String headPic;
    private String mxNo;
    private String phone;
    /**
     * Coordinates are strings, so callers must parse them before using them as numbers.
     */
    private String mLatitude;
    private String mLongitude;

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setHeadPic(String headPic) {
        this.headPic = headPic;
    }

    public void setMxNo(String mxNo) {
        this.mxNo = mxNo;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getmLatitude() {
        return mLatitude;
    }

    public void setmLatitude(String mLatitude) {
        this.mLatitude = mLatitude;
    }

    public String getmLongitude() {
        return mLongitude;
    }

    public void setmLongitude(String mLongitude) {
        this.mLongitude = mLongitude;
    }
}
