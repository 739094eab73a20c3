/*
 * Holds account credentials and a job ID and turns them into a form-parameter list through
 * getHttpParams. Callers fill the fields with setters first, because the values are read only when
 * getHttpParams runs.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class MJobDetailParams implements BaseHttpParams{

	private String jobsID;
	private String accountID;
	private String passWord;
	public String getJobsID() {
		return jobsID;
	}
	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}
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
	@Override
	public List<NameValuePair> getHttpParams() {
		// A new list is built on each call, so changing a field afterwards does not alter a list
		// already returned.
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		params.add(new BasicNameValuePair("jobsID", jobsID));
		return params;
	}
	
	
}
