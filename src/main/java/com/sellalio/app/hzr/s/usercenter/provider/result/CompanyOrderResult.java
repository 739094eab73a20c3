/*
 * Describes one job order a company has posted, as shown in its order list: company name and logo,
 * order and job IDs, title, time, place, pay, level, type and review state. It is a serializable
 * value holder with no logic of its own. The job type ID field is public and has no accessors,
 * unlike the other fields.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.io.Serializable;

/**
 * 
 * 展示公司包下来的职位
 */
public class CompanyOrderResult implements Serializable {
	/**
	 * Fixed serialization ID. Changing it makes instances serialized under the old value fail to
	 * deserialize with an InvalidClassException.
	 */
	private static final long serialVersionUID = -9094431216841352144L;

	private String companyLogo;

	private String jiName;
	private String jobOtherWeal; // 其它福利

	/**
	 * Kept as text; it is stored and returned without any format check.
	 */
	private String jobTypeColor;
	/**
	 * 公司名称
	 */
	private String companyName;
	/**
	 * 订单ID
	 */
	private long orderId;
	//职位ID 字符
	private String jobId;
	/**
	 * 职位标题
	 */
	private String jobTitle;
	/**
	 * 招聘时间 职位有效期
	 */
	private String jobTime;
	/**
	 * 工作地点
	 */
	private String workArea;
	/**
	 * 薪资
	 */
	private String jobSalary;
	/**
	 * 薪水单位
	 */
	private String settleUnit;
	/**
	 * 等级
	 */
	private String limitLevelName;
	/**
	 * 工作类型
	 */
	private String jobTypeName;
	/**
	 * 工作类型网络
	 */
	private String jobTypeUrl;
	//工作类型 ID
	public String jobType;

	/**
	 * 审核状态 1已发布 0 审核中
	 */
	private int checkState;
	/**
	 * 具体地址
	 */
	private String jobPosition;
	
	
	public String getJobTypeColor() {
		return jobTypeColor;
	}

	public void setJobTypeColor(String jobTypeColor) {
		this.jobTypeColor = jobTypeColor;
	}

	/**
	 * 具体地址
	 */
	private String jobAddr;

	/**
	 * jobAddr and jobPosition carry the same label but are independent fields with their own
	 * accessors. Setting one leaves the other unchanged, so readers must pick the one that was
	 * filled.
	 */
	public String getJobAddr() {
		return jobAddr;
	}

	public void setJobAddr(String jobAddr) {
		this.jobAddr = jobAddr;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	/**
	 * orderId is a primitive long and reads 0 when never set. jobId is a String and reads null in
	 * that case, so the two IDs differ in both type and empty value.
	 */
	public long getOrderId() {
		return orderId;
	}

	public void setOrderId(long orderId) {
		this.orderId = orderId;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getJobTime() {
		return jobTime;
	}

	public void setJobTime(String jobTime) {
		this.jobTime = jobTime;
	}

	public String getWorkArea() {
		return workArea;
	}

	public void setWorkArea(String workArea) {
		this.workArea = workArea;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public String getSettleUnit() {
		return settleUnit;
	}

	public void setSettleUnit(String settleUnit) {
		this.settleUnit = settleUnit;
	}

	public String getLimitLevelName() {
		return limitLevelName;
	}

	public void setLimitLevelName(String limitLevelName) {
		this.limitLevelName = limitLevelName;
	}

	public String getJobTypeName() {
		return jobTypeName;
	}

	public void setJobTypeName(String jobTypeName) {
		this.jobTypeName = jobTypeName;
	}

	public String getJobTypeUrl() {
		return jobTypeUrl;
	}

	public void setJobTypeUrl(String jobTypeUrl) {
		this.jobTypeUrl = jobTypeUrl;
	}

	/**
	 * Per the field comment, 1 means published and 0 means under review. A value that was never
	 * set also reads 0, which looks the same as under review.
	 */
	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	public String getJobPosition() {
		return jobPosition;
	}

	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

	public String getJiName() {
		return jiName;
	}

	public void setJiName(String jiName) {
		this.jiName = jiName;
	}

	public String getJobOtherWeal() {
		return jobOtherWeal;
	}

	public void setJobOtherWeal(String jobOtherWeal) {
		this.jobOtherWeal = jobOtherWeal;
	}



	
}
