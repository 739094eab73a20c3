/*
 * Holds the data for the payment screen: totals before and after discount, the fee, order id,
 * company and address, and the list of jobs being paid for. Plain accessors store and return each
 * value as given, with amounts kept as strings. getPayInfo turns the job list into one PayInfoBean
 * per job, carrying only that job's order id.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.m.bean.PayInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取条目界面信息
 */
public class GetPayInfoResult {
	/**
	 * 优惠总额
	 */
	private String couponAmount;
	/**
	 * 状态
	 */
	private String state;
	/**
	 * 异常
	 */
	private String exception;
	/**
	 * 总价
	 */
	private String allJobSalaryAmount;
	/**
	 * 订单号
	 */
	private String payID;
	/**
	 * 红包抵扣金额比例
	 */
	private String payScale;
	/**
	 * 条目列表
	 */
	private List<Job> jobsList;
	/**
	 * 企业名称
	 */
	private String companyName;
	/**
	 * 地址
	 */
	private String recAddress;
	/**
	 * 职位ID集合
	 */
	private String jobsID;
	/**
	 * 原总价
	 */
	private String beforeAllJobSalaryAmount;

	// 平台收取费用
	private String fee;

	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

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

	public String getAllJobSalaryAmount() {
		return allJobSalaryAmount;
	}

	public void setAllJobSalaryAmount(String allJobSalaryAmount) {
		this.allJobSalaryAmount = allJobSalaryAmount;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}

	public String getPayScale() {
		return payScale;
	}

	public void setPayScale(String payScale) {
		this.payScale = payScale;
	}

	/**
	 * Returns the list itself; getPayInfo reads it, so it must be set before that call.
	 */
	public List<Job> getJobsList() {
		return jobsList;
	}

	public void setJobsList(List<Job> jobsList) {
		this.jobsList = jobsList;
	}

	public String getBeforeAllJobSalaryAmount() {
		return beforeAllJobSalaryAmount;
	}

	public void setBeforeAllJobSalaryAmount(String beforeAllJobSalaryAmount) {
		this.beforeAllJobSalaryAmount = beforeAllJobSalaryAmount;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getRecAddress() {
		return recAddress;
	}

	public void setRecAddress(String recAddress) {
		this.recAddress = recAddress;
	}

	public String getFee() {
		return fee;
	}

	public void setFee(String fee) {
		this.fee = fee;
	}

	/**
	 * A single string covering the ids of the jobs; this class neither splits nor checks it.
	 */
	public String getJobsID() {
		return jobsID;
	}

	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}

	/**
	 * 由条目列表生成只含订单号的支付信息列表
	 */
	public ArrayList<PayInfoBean> getPayInfo() {
		// A fresh list is built on each call, so callers may change it without affecting this
		// object or its jobsList.
		ArrayList<PayInfoBean> payInfoBeans = new ArrayList<PayInfoBean>();
		// Walks jobsList in order. A null jobsList throws here, and an empty one yields an empty
		// result.
		for (int i = 0; i < jobsList.size(); i++) {
			PayInfoBean payInfoBean = new PayInfoBean();
			// Only payID is set on each bean. For jobs with payIDs A and B, the result is two
			// beans holding A and then B.
			payInfoBean.payID = jobsList.get(i).getPayID();
			payInfoBeans.add(payInfoBean);
		}
		return payInfoBeans;
	}

}
