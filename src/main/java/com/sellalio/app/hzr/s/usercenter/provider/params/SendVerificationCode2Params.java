/*
 * Wraps a single phone number as the only form parameter of a verification code request; set it
 * with setPhoneNumber before calling getHttpParams.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SendVerificationCode2Params implements BaseHttpParams {
    private String phoneNumber;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // Each call returns a fresh one-element list keyed "phoneNumber".
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("phoneNumber", phoneNumber));
        return params;
    }
}
