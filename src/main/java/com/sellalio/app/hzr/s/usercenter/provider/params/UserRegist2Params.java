/*
 * Gathers account ID, phone number and verification code for a registration step and returns them
 * as three form pairs, in that order, from getHttpParams.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UserRegist2Params implements BaseHttpParams {
    private String accountID;
    private String phoneNumber;
    /**
     * The verification code string is sent exactly as set, with no trimming or checks.
     */
    private String verificationCode;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerificationCode(String verificationCode) {
        this.verificationCode = verificationCode;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Fields that were never set stay null and are still added as pairs.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        params.add(new BasicNameValuePair("verificationCode", verificationCode));
        return params;
    }
}
