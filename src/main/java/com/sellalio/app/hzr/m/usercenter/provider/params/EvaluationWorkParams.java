/*
 * Builds a work-evaluation submission from credentials, a job ID, a star level, free text and a
 * set of tag IDs. getHttpParams first adds five fields as given. It then adds a token that
 * MD5Utils.getToken computes from those same five values, and finally one "tagIDS" pair per tag.
 * The token is derived only when getHttpParams runs, so every setter must be called before it.
 * Changing the order or set of arguments passed to getToken changes the token that is sent.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @ClassName EvaluationWorkParams
 * @Description 工作评价
 */
public class EvaluationWorkParams implements BaseHttpParams {

    private String accountID;
    private String passWord;
    private String jobID;
    private String startLevel;
    /**
     * Must be set before getHttpParams is called, because the loop over it has no null check; an
     * empty array adds no tag pairs.
     */
    private int[] tagIDS;
    private String evaluationContent;
    private String token = "";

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

    public String getJobID() {
        return jobID;
    }

    public void setJobID(String jobID) {
        this.jobID = jobID;
    }

    public String getStartLevel() {
        return startLevel;
    }

    public void setStartLevel(String startLevel) {
        this.startLevel = startLevel;
    }

    public int[] getTagIDS() {
        return tagIDS;
    }

    public void setTagIDS(int[] tagIDS) {
        this.tagIDS = tagIDS;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("jobID", jobID));
        params.add(new BasicNameValuePair("startLevel", startLevel));
        params.add(new BasicNameValuePair("evaluationContent", evaluationContent));
        params.add(new BasicNameValuePair("token", MD5Utils.getToken(accountID, passWord, jobID, startLevel,
                evaluationContent)));
        // The array is carried as repeated keys: tags {3, 8} produce ("tagIDS","3") and then
        // ("tagIDS","8"), after the token pair.
        for (int tagID : tagIDS) {
            params.add(new BasicNameValuePair("tagIDS", tagID + ""));
        }
        return params;

    }
}
