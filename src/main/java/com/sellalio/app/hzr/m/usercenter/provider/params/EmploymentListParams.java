/*
 * Paged list request fields: the account credentials plus a page number and page size, all sent as
 * strings.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EmploymentListParams implements BaseHttpParams {
    private String accountID;
    private String passWord;
    /**
     * Ints default to 0, so an unset page or size is still sent rather than left out.
     */
    private int currentPage;
    private int pageSize;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        // Ints become text by concatenation, so currentPage 3 and pageSize 20 are sent as "3" and
        // "20".
        params.add(new BasicNameValuePair("currentPage", currentPage + ""));
        params.add(new BasicNameValuePair("pageSize", pageSize + ""));
        return params;
    }
}
