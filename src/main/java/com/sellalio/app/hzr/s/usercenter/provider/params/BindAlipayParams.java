/*
 * Form fields accountID, passWord, alipayAccount and realName, set one by one. getHttpParams
 * returns them as a new list of four pairs in that fixed order.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class BindAlipayParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    private String alipayAccount;
    private String realName;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // A fresh list is built on each call, so a caller may add to or change it without touching
        // this object; any field never set is sent with a null value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("alipayAccount", alipayAccount));
        params.add(new BasicNameValuePair("realName", realName));
        return params;
    }
}
