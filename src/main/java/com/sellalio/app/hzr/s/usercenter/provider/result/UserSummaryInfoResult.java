/*
 * Holds the user summary reply: a state and message, the favourites and browsing counts, the
 * energy balance and the points.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

//获取个人信息概要
//"{"state":"成功返回OK，失败时返回错误","exception":"成功返回空，失败时返回原因","collectCount":"收藏表中个数","trainCount":"浏览表中个数","balance":"能量，保留一位小数点","accountIntegral":"积分“}
public class UserSummaryInfoResult {
	private String state;
	private String exception;
	/**
	 * Both counts are ints and read 0 when absent, while balance and points stay text. The sample
	 * above gives the balance with one decimal place, which a String keeps exactly as sent.
	 */
	private int collectCount;
	private int trainCount;
	private String balance;
	private String accountIntegral;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getException() {
		return exception;
	}

	public void setException(String exception) {
		this.exception = exception;
	}

	public int getCollectCount() {
		return collectCount;
	}

	public void setCollectCount(int collectCount) {
		this.collectCount = collectCount;
	}

	public int getTrainCount() {
		return trainCount;
	}

	public void setTrainCount(int trainCount) {
		this.trainCount = trainCount;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getAccountIntegral() {
		return accountIntegral;
	}

	public void setAccountIntegral(String accountIntegral) {
		this.accountIntegral = accountIntegral;
	}

}
