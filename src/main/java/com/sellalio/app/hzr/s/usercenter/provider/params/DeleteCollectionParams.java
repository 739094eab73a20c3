/*
 * Carries the worker account, password and a comma-separated string of saved job IDs for deleting
 * favourites, and returns them as three form pairs from getHttpParams.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//个人工具—》收藏夹-》》删除职位
public class DeleteCollectionParams implements BaseHttpParams{
/**
 *  "accountID": "工人账号",
        "passWord": "密码",
        "jobsID": "收藏的职位ID"  以逗号（，）分割的字符串
 */
	
	private String accountID;
	private String passWord;
	/**
	 * One string of IDs joined by commas, such as "12,15". It is passed through as is and is
	 * neither split nor checked here.
	 */
	private String jobsID;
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
	
	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// Concatenating each string with an empty string turns an unset field into the literal
		// text "null" rather than a null value.
		params.add(new BasicNameValuePair("accountID", accountID + ""));
		params.add(new BasicNameValuePair("passWord", passWord + ""));
		params.add(new BasicNameValuePair("jobsID", jobsID + ""));

		return params;
	}
}
