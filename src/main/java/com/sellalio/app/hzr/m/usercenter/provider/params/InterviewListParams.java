/*
 * Form fields for a paged list filtered by jobId and dataType, along with the account credentials.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InterviewListParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    /**
     * This is the only nullable filter; a null jobId still adds a pair, while the int fields can
     * never be null.
     */
    private String jobId;
    private int currentPage;
    private int pageSize;
    /**
     * Any int is sent without a check, and 0 is sent when it was never set.
     */
    private int dataType;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("jobId", jobId));
        // The three ints are turned into strings by concatenation, so defaults go out as "0"; for
        // example, a dataType that was never set gives dataType=0.
        params.add(new BasicNameValuePair("currentPage", currentPage + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        params.add(new BasicNameValuePair("dataType", dataType + ""));
        return params;
    }
}
