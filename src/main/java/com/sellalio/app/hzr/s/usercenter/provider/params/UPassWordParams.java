/*
 * Carries the account, current password and new password for a password change request and hands
 * them out as three name/value pairs from getHttpParams.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * It implements the BaseHttpParams types of both the s and m packages, so one instance can be
 * passed to code written against either.
 */
public class UPassWordParams implements BaseHttpParams, com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams {
    private String accountID;
    private String passWord;
    private String newPassWord;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setNewPassWord(String newPassWord) {
        this.newPassWord = newPassWord;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // The pairs are added in the order accountID, passWord, newPassWord.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("newPassWord", newPassWord));
        return params;
    }
}
