/*
 * Wraps credentials and an integer workTagType; getHttpParams returns the three as pairs and
 * converts the tag type to decimal text.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EvaluationTagListParams implements BaseHttpParams {

    private String accountID;
    private String passWord;
    /**
     * Defaults to 0 when never set and is sent as "0", so a caller that skips the setter still
     * sends the key, with value "0".
     */
    private int workTagType;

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

    public int getWorkTagType() {
        return workTagType;
    }

    public void setWorkTagType(int workTagType) {
        this.workTagType = workTagType;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("workTagType", workTagType + ""));
        return params;
    }
}
