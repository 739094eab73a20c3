/*
 * Gathers the fields of a rating submission through setters: the rater's credentials, a job, the
 * rated account IDs, three levels and free text. getHttpParams emits one name-value pair per field
 * in declaration order. No field is checked or converted, so any unset field goes out as a pair
 * with a null value.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CommitAppraiseParam implements BaseHttpParams {

    private String accountID;// 用户id

    private String passWord;// 用户密码

    private String jobID;// 工作id

    /**
     * Held as one string; the class neither splits nor joins IDs, so any joining of several IDs is
     * up to the caller.
     */
    private String accountIDs;// 被评用户id

    private String startLevel;// 综合评分等级

    private String looksLevel;// 形象等级

    private String attitudeLevel;// 态度等级

    private String evaluationContent;// 评价内容

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public void setAccountIDs(String accountIDs) {
        this.accountIDs = accountIDs;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public void setLooksLevel(String looksLevel) {
        this.looksLevel = looksLevel;
    }

    public void setAttitudeLevel(String attitudeLevel) {
        this.attitudeLevel = attitudeLevel;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Each key is spelled exactly like its field, including the mixed case of "accountIDs",
        // but the keys are literals, so renaming a field does not change what is sent.
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("jobID", jobID));
        params.add(new BasicNameValuePair("accountIDs", accountIDs));
        params.add(new BasicNameValuePair("startLevel", startLevel));
        params.add(new BasicNameValuePair("looksLevel", looksLevel));
        params.add(new BasicNameValuePair("attitudeLevel", attitudeLevel));
        params.add(new BasicNameValuePair("evaluationContent", evaluationContent));
        return params;
    }
}
