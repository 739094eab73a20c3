/*
 * Describes one job line in a payment: position, pay, daily head count, number of days, total pay
 * and order id, all kept as strings. GetPayInfoResult.getPayInfo reads the payID from each Job in
 * its list.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

/**
 * 条目类
 */
public class Job {
	/**
	 * 职位名称
	 */
	private String jobPosition;
	/**
	 * 薪资金额
	 */
	private String jobSalary;
	/**
	 * 单日人数
	 */
	private String jobPeople;
	/**
	 * 职位总日数
	 */
	private String jobTime;
	/**
	 * 薪资总额
	 */
	private String jobSalaryAmount;
	/**
	 * 订单号
	 */
	private String payID;

	public String getJobPosition() {
		return jobPosition;
	}

	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public String getJobPeople() {
		return jobPeople;
	}

	public void setJobPeople(String jobPeople) {
		this.jobPeople = jobPeople;
	}

	public String getJobTime() {
		return jobTime;
	}

	public void setJobTime(String jobTime) {
		this.jobTime = jobTime;
	}

	/**
	 * Stored as given; nothing here checks the total against salary, people and days.
	 */
	public String getJobSalaryAmount() {
		return jobSalaryAmount;
	}

	public void setJobSalaryAmount(String jobSalaryAmount) {
		this.jobSalaryAmount = jobSalaryAmount;
	}

	public String getPayID() {
		return payID;
	}

	public void setPayID(String payID) {
		this.payID = payID;
	}
}
