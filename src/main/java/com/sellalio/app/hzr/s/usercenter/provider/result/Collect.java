/*
 * Holds one saved-job entry from the favourites list: the favourite's own ID, the job ID, and the
 * text shown for the job such as title, time, place, pay, level and type. It has no logic; each
 * value is stored as set and read back through its accessor. Two booleans mark whether sign-up has
 * closed and whether the job is full.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class Collect {

	/**
	 * collectId identifies the favourite record itself. It is separate from jobId, which
	 * identifies the job that was saved.
	 */
	private String collectId;// 收藏ID
	private String jobId;
	private String jobTitle;// 职位标题
	private String jobTime;// 招聘时间
	private String workArea;// 工作地点
	private String settleUnit;// 何时结算 例：完工后 周结
	private String limitLevelName;// 职位限制（限制等级）文字T0
	private String jobTypeName;// 工作类型 文字 例：普工
	private String jobTypeUrl;// 类型ICOn 索引
	private String endTime;// 职位结束时间
	private boolean isEnd; // 报名截至
	private boolean isFilled;// 被招满
	/**
	 * Pay is kept as received text and is not parsed into a number.
	 */
	private String jobSalary;
	private String companyLogo;

	public String getCollectId() {
		return collectId;
	}

	public void setCollectId(String collectId) {
		this.collectId = collectId;
	}

	public String getJobId() {
		return jobId;
	}

	public void setJobId(String jobId) {
		this.jobId = jobId;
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

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	/**
	 * Because the field is named isEnd, the accessors are isEnd and setEnd. Under JavaBeans
	 * naming, the property they describe is end, not isEnd.
	 */
	public boolean isEnd() {
		return isEnd;
	}

	public void setEnd(boolean isEnd) {
		this.isEnd = isEnd;
	}

	/**
	 * Likewise, the bean property for these accessors is filled, while the field is isFilled.
	 */
	public boolean isFilled() {
		return isFilled;
	}

	public void setFilled(boolean isFilled) {
		this.isFilled = isFilled;
	}

	public String getJobSalary() {
		return jobSalary;
	}

	public void setJobSalary(String jobSalary) {
		this.jobSalary = jobSalary;
	}

	public String getCompanyLogo() {
		return companyLogo;
	}

	public void setCompanyLogo(String companyLogo) {
		this.companyLogo = companyLogo;
	}

}
