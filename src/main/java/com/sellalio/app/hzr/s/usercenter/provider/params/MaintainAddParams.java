/*
 * Collects the fields of a complaint or question about a job and returns them as five form pairs.
 * The caller sets account, password, question text, order ID and question-type ID through the
 * setters, then calls getHttpParams once the form is complete.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 维权投诉工作 请求参数
 */
public class MaintainAddParams implements BaseHttpParams {

	private String accountID;
	private String passWord; //密码
	private String question;// 提问或投诉内容
	private String jobsID; // 订单ID
	private String qaID;//提问或投诉类型ID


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

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getJobsID() {
		return jobsID;
	}

	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}

	public String getQaID() {
		return qaID;
	}

	public void setQaID(String qaID) {
		this.qaID = qaID;
	}

	@Override
	public List<NameValuePair> getHttpParams() {

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		// Each value is passed through untouched, so an unset field is sent as a null value. The
		// pairs follow the field order, and each key matches its field name exactly.
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		params.add(new BasicNameValuePair("question", question));
		// The order ID travels under the key jobsID, the same key name DeleteCollectionParams uses
		// for its list of job IDs.
		params.add(new BasicNameValuePair("jobsID", jobsID));
		params.add(new BasicNameValuePair("qaID", qaID));
		return params;
	}

}
