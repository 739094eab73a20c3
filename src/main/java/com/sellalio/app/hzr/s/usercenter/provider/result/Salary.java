/*
 * Holds one wage line from the wage details: order ID, amount, time, state, job title and address.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

/**
 * 工资明细  返回的对象
 *
 */
public class Salary {
	
	private String orderID; // 订单ID
	/**
	 * The amount is text, so sums or comparisons need parsing first.
	 */
	private String salaryMoney; // 金额
	private String salaryTime;// 时间 20160117 
	private int salaryState;// * 4 结算中 0 未转账 1已转账 2收款确认
	private String jobTitle;//职位名称
	private String jobAddr;
	
	
	public String getOrderID() {
		return orderID;
	}
	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
	public String getSalaryMoney() {
		return salaryMoney;
	}
	public void setSalaryMoney(String salaryMoney) {
		this.salaryMoney = salaryMoney;
	}
	public String getSalaryTime() {
		return salaryTime;
	}
	public void setSalaryTime(String salaryTime) {
		this.salaryTime = salaryTime;
	}
	/**
	 * salaryState is an int, so a record whose state was never set reads 0. The field comment
	 * lists 0 as not yet transferred, so an unset state looks the same as that case.
	 */
	public int getSalaryState() {
		return salaryState;
	}
	public void setSalaryState(int salaryState) {
		this.salaryState = salaryState;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getJobAddr() {
		return jobAddr;
	}
	public void setJobAddr(String jobAddr) {
		this.jobAddr = jobAddr;
	}
	

}
