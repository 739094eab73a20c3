/*
 * Builds the form parameters for changing the state of a single job order, with a token computed
 * from the credentials, job ID and check state. getHttpParams reads all four values at call time,
 * so they must be set first.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateOrderStateParams implements BaseHttpParams{

	private String accountID;
	private String passWord;
	private String jobsID;
	private int checkState;
	private String token;
	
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

	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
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
		params.add(new BasicNameValuePair("jobsID", jobsID));
		// checkState is an int that defaults to 0, so an unset state is sent as "0".
		params.add(new BasicNameValuePair("checkState", checkState+""));
		// The token takes the credentials, job ID and state as strings in this order. The state is
		// passed as the same decimal text sent above (for example, 3 becomes "3"), so the two
		// agree.
		params.add(new BasicNameValuePair("token", MD5Utils.getToken(accountID, passWord, jobsID, checkState+"")));
		return params;
	}

	
}
