/*
 * Builds the form parameters for changing the state of several orders of one job at once. It joins
 * the list of order IDs into a single value and adds a token computed from the account
 * credentials. The numeric check state is sent as its decimal text.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;
import com.sellalio.app.hzr.m.usercenter.utils.MD5Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 更新订单状态（传入List<String>orderID）
 */
public class UpdateOrderState2Params implements BaseHttpParams{

	private String accountID;
	private String passWord;
	private String jobsID;
	/**
	 * Must be set before getHttpParams is called, because a null list makes the loop throw
	 * NullPointerException.
	 */
	private List<String>orderID;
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

	public List<String> getOrderID() {
		return orderID;
	}

	public void setOrderID(List<String> orderID) {
		this.orderID = orderID;
	}

	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		params.add(new BasicNameValuePair("jobsID", jobsID));
		// order IDs are sent as one comma-separated value
		StringBuffer sb=new StringBuffer();
		// Each ID is followed by a comma. For example, ["12","15"] gives "12,15," with a trailing
		// comma, and an empty list gives an empty string.
		for (String id : orderID) {
			sb.append(id);
			sb.append(",");
		}
		params.add(new BasicNameValuePair("orderID", sb.toString()));
		params.add(new BasicNameValuePair("checkState", checkState+""));
		params.add(new BasicNameValuePair("token", MD5Utils.getToken(accountID, passWord)));
		return params;
	}

	
}
