/*
 * Carries account, password and a tag category for fetching evaluation tags, returned as three
 * form pairs. Only workTagType needs converting from int to text.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EvaluationTagListParams implements BaseHttpParams {

	private String accountID;
	private String passWord;
	private int workTagType; // 标签分类：0是工人评价企业或看工作；1是 企业评价工人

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

	public int getWorkTagType() {
		return workTagType;
	}

	public void setWorkTagType(int workTagType) {
		this.workTagType = workTagType;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		// workTagType defaults to 0 when never set, which the field comment gives as the
		// worker-side category. A company-side caller must set 1 explicitly.
		params.add(new BasicNameValuePair("workTagType", workTagType+""));
		return params;
	}

}
