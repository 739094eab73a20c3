/*
 * Builds the form parameters for cancelling a job order: credentials, job ID, check state, and the
 * cancel reason with a contact name and phone. No token is attached. Every value goes through
 * string concatenation before it is placed in a pair.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class UpdateCancelOrderStateParams implements BaseHttpParams {

	private String accountID;
	private String passWord;
	private String jobsID;
	private String checkState;
	private String cancelReason;
	private String cancelLinkMan;
	private String cancelLinkManPhone;
	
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

	public String getCheckState() {
		return checkState;
	}

	public void setCheckState(String checkState) {
		this.checkState = checkState;
	}

	public String getCancelReason() {
		return cancelReason;
	}

	public void setCancelReason(String cancelReason) {
		this.cancelReason = cancelReason;
	}

	public String getCancelLinkMan() {
		return cancelLinkMan;
	}

	public void setCancelLinkMan(String cancelLinkMan) {
		this.cancelLinkMan = cancelLinkMan;
	}

	public String getCancelLinkManPhone() {
		return cancelLinkManPhone;
	}

	public void setCancelLinkManPhone(String cancelLinkManPhone) {
		this.cancelLinkManPhone = cancelLinkManPhone;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Appending "" makes every value a non-null string. An unset field is therefore sent as
		// the text "null" rather than as an empty or missing value, so a caller that wants a blank
		// field must set it to an empty string.
		params.add(new BasicNameValuePair("accountID", accountID+""));
		params.add(new BasicNameValuePair("passWord", passWord+""));
		params.add(new BasicNameValuePair("jobsID", jobsID+""));
		params.add(new BasicNameValuePair("checkState", checkState+""));
		params.add(new BasicNameValuePair("cancelReason", cancelReason+""));
		params.add(new BasicNameValuePair("cancelLinkMan", cancelLinkMan+""));
		// The seven pairs always go out in this fixed order, matching the order of the field
		// declarations.
		params.add(new BasicNameValuePair("cancelLinkManPhone", cancelLinkManPhone+""));
		return params;
	}

}
