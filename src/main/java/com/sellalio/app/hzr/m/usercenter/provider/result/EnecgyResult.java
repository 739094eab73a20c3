/*
 * Extends CommontResult with a single after-tax monthly amount, kept as text and reached through a
 * plain getter and setter.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

/**
 * 税后月薪新
 * 
 */
public class EnecgyResult extends CommontResult {
	// result格式 “accountMoney":"400"

	/** 本月劳动合同税后薪资 */
	private String accountMoney;

	public String getAccountMoney() {
		return accountMoney;
	}

	public void setAccountMoney(String accountMoney) {
		this.accountMoney = accountMoney;
	}

}
