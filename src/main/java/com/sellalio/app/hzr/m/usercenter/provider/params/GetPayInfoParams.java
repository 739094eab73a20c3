/*
 * Carries credentials plus one postPayInfo string, and getHttpParams returns the three as
 * name-value pairs with postPayInfo last.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName GetPayInfoParams
 * @Description 查看结算信息
 */
public class GetPayInfoParams implements BaseHttpParams {

    private String accountID;//用户
    private String passWord;// 密码
    /**
     * This class treats the value as opaque text: whatever the caller sets is sent as one value,
     * and a null becomes "null" through the concatenation below.
     */
    private String postPayInfo;// 结算信息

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

    public String getPostPayInfo() {
        return postPayInfo;
    }

    public void setPostPayInfo(String postPayInfo) {
        this.postPayInfo = postPayInfo;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // A fresh list is built on each call, so repeated calls reflect the current field values.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("postPayInfo", postPayInfo + ""));
        return params;
    }
}
