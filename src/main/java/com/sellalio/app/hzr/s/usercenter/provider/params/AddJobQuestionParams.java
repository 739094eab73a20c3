/*
 * Form fields for submitting a job question. The setters fill the account, password, question text
 * and numeric type. getHttpParams turns them into a new list of four name-value pairs, in the same
 * order on every call.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implementing both packages' BaseHttpParams lets one object be passed where either interface type
 * is expected.
 */
public class AddJobQuestionParams implements BaseHttpParams, com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams {
    private String accountID;
    private String passWord;
    private String question;
    private int questionType;

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    @Override
    public List<NameValuePair> getHttpParams() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("accountID", accountID));
        params.add(new BasicNameValuePair("passWord", passWord));
        params.add(new BasicNameValuePair("question", question));
        // The int is sent as its decimal text, e.g. questionType 2 becomes "2"; if it was never
        // set it goes as "0".
        params.add(new BasicNameValuePair("questionType", questionType + ""));
        return params;
    }
}
