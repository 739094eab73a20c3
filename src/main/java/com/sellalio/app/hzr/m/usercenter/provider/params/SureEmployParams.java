/*
 * Builds the form parameters for confirming employment on a job order: credentials, job ID, order
 * ID and check state, followed by a token computed from the account ID and password. There is no
 * token field, so the token is produced from whatever credentials are set when getHttpParams runs.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SureEmployParams implements BaseHttpParams {

	private String accountID;
	private String passWord;
	private String jobsID;
	private String orderID;
	private String checkState;
	
	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		params.add(new BasicNameValuePair("jobsID", jobsID));
		params.add(new BasicNameValuePair("orderID", orderID));
		params.add(new BasicNameValuePair("checkState", checkState));
		// The token takes no job or order value, only accountID and passWord, so both credentials
		// must be set before calling.
		params.add(new BasicNameValuePair("token", MD5Utils.getToken(accountID, passWord)));
		return params;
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

	public String getJobsID() {
		return jobsID;
	}

	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

}
