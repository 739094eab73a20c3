/*
 * One entry of a job's check record: who wrote it, when, its content and its content type, all
 * strings with plain accessors. JobDetailCheckInfoResult holds a list of these.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

public class JobDetailCheckInfo {
	private String accountName;
	private String checkTime;
	private String checkcontent;
	private String contentType;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getCheckTime() {
		return checkTime;
	}

	public void setCheckTime(String checkTime) {
		this.checkTime = checkTime;
	}

	public String getCheckcontent() {
		return checkcontent;
	}

	public void setCheckcontent(String checkcontent) {
		this.checkcontent = checkcontent;
	}

	/**
	 * Returned as given; this class does not interpret the type value.
	 */
	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
