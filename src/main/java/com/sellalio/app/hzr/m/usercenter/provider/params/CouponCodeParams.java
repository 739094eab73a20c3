/*
 * Form fields that pair the account credentials with a redeemCode value, turned into pairs on
 * demand.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CouponCodeParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    private String redeemCode;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    /**
     * The code is passed through unchanged, with no trimming or case folding here, so the caller
     * cleans any user input.
     */
    public void setRedeemCode(String redeemCode) {
        this.redeemCode = redeemCode;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // The keys accountID, passWord and redeemCode are fixed literals, and a null field still
        // produces its pair.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("redeemCode", redeemCode));
        return params;
    }
}
