/*
 * Builds the form for submitting a rating of a job: account, password, job ID, star level, text
 * and a set of tag IDs. getHttpParams adds the plain fields first and then joins the tag array
 * into one comma-separated value. The token field has accessors but is not among the pairs built
 * here.
 */
package com.sellalio.app.hzr.s.usercenter.provider.params;

import com.sellalio.app.hzr.s.usercenter.provider.base.BaseHttpParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EvaluationWorkParams implements BaseHttpParams {

	/*
	 * 正常评价返回 { "state": "OK", "exception": "成功信息" } 失败返回 { "state": "NG",
	 * "exception": "错误信息" }
	 */

	private String accountID;// 工人账号
	private String passWord;
	private String jobID;
	private String startLevel;// 星级

	private int tagIDS[]; // 标签 整形数组（0，1，2，3）

	private String evaluationContent;// 评价内容
	
	/**
	 * Starts as an empty string rather than null. getHttpParams does not send it.
	 */
	private String token ="";
	
	
	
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
		params.add(new BasicNameValuePair("passWord", passWord ));
		params.add(new BasicNameValuePair("jobID", jobID ));
		params.add(new BasicNameValuePair("startLevel", startLevel ));
		params.add(new BasicNameValuePair("evaluationContent", evaluationContent ));

		// Joins the tags with commas and no trailing separator. For example, {0, 2, 3} gives
		// "0,2,3", {5} gives "5", and an empty array gives "". tagIDS must be set before this
		// runs, because reading length on a null array throws a NullPointerException.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < tagIDS.length; i++) {
			sb.append(tagIDS[i]).append((i ==tagIDS.length-1)?
					"":","
			);
		}
		params.add(new BasicNameValuePair("tagIDS", sb.toString()));
		return params;
	}

	

}
