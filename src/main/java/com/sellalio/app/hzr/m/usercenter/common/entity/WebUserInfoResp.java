/*
 * Holds the account ID, password and phone given to web pages. Only setters exist here.
 */
package com.sellalio.app.hzr.m.usercenter.common.entity;

/**
 * 网页获取的用户信息
 */
public class WebUserInfoResp {
	private String accountID;
	private String password;
	private String phone;

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
