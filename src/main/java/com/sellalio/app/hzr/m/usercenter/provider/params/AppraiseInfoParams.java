/*
 * Holds an account ID, password and job ID set through setters, and getHttpParams returns them as
 * three request name-value pairs in a fixed order.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AppraiseInfoParams implements BaseHttpParams {

    private String accountID;// 用户ID

    private String passWord;// 用户密码

    private String jobsID; // 职位ID

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setJobsID(String jobsID) {
        this.jobsID = jobsID;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        // Sent under the key "jobsId"; the empty-string concatenation turns a null jobsID into the
        // text "null" rather than a null value.
        params.add(new BasicNameValuePair("jobsId", "" + jobsID));
        return params;
    }
}
