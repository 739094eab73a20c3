/*
 * Builds the form parameters for a salary detail request: callers set account, password and order
 * ID through the setters, then getHttpParams turns them into three name/value pairs.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SalaryDetailParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    private String orderID;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // A new list is built on each call, in the fixed order accountID, passWord, orderID; a
        // field never set is added with a null value.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("orderID", orderID));
        return params;
    }
}
