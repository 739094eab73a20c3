/*
 * Bundles the credentials with jobsID, checkState and reason strings, all posted unchanged as form
 * fields.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReasonParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    private String jobsID;
    /**
     * Held as text, so whatever the caller sets is sent verbatim, with no check against allowed
     * values.
     */
    private String checkState;
    private String reason;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setJobsID(String jobsID) {
        this.jobsID = jobsID;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        // The keys match the field names exactly, including the capital ID in jobsID; unset fields
        // yield null-valued pairs.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("jobsID", jobsID));
        params.add(new BasicNameValuePair("checkState", checkState));
        params.add(new BasicNameValuePair("reason", reason));
        return params;
    }
}
