/*
 * Describes one company-side job order for a list row: job identity and dates, hired count,
 * cancel, interview and settlement states, a red-packet refund flag and a penalty rate. Plain
 * getters and setters store and return each value unchanged; the only preset value is the penalty
 * rate. The class is Serializable with a fixed version id, and some states exist both as a code
 * and as display text.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;

/**
 * 合数
 */
public class CompanyOrderResult implements Serializable {
	/**
	 * Fixed so that earlier serialized orders stay readable after compatible field changes;
	 * changing it breaks loading of that data.
	 */
	private static final long serialVersionUID = 2824949393737413284L;
	/**
	 * 结算确认状态信息（查看评价按钮显示）
	 */
	private String checkStateInfo;
	/**
	 * 取消时间
	 */
	private String cancelTime;
	/**
	 * 取消状态（取消按钮显示）
	 */
	private String cancelState;
	/**
	 * 面试状态（新增-面试状态按钮显示）（0代表没有，1代表有）
	 */
	private String isInterview;
	/**
	 * 结算确认状态（查看评价按钮显示）（1.保存（等待员工结算确认）2.结算确认）
	 */
	private int checkState;
	/**
	 * 职位ID
	 */
	private long jobId;
	/**
	 * 职位名称
	 */
	private String jobTitle;
	/**
	 * 上架时间
	 */
	private String rackingTime;
	/**
	 * 工作日期
	 */
	private String jobdate;
	/**
	 * 员工人数
	 */
	private int employPeople;
	/**
	 * 工作开始时间
	 */
	private String startDay;
	/**
	 * 工作结束时间
	 */
	private String endDay;
	/**
	 * 是否可以红包返款
	 */
	private boolean isHBFK;
	/**
	 * Stored and returned as plain text with no format check, like the other date fields in this
	 * class.
	 */
	private String finshjobdate;

	/**
	 * 违约金
	 */
	private String weiyuejin = "50%";

	public String getCheckStateInfo() {
		return checkStateInfo;
	}

	public void setCheckStateInfo(String checkStateInfo) {
		this.checkStateInfo = checkStateInfo;
	}

	public String getCancelTime() {
		return cancelTime;
	}

	public void setCancelTime(String cancelTime) {
		this.cancelTime = cancelTime;
	}

	public String getCancelState() {
		return cancelState;
	}

	public void setCancelState(String cancelState) {
		this.cancelState = cancelState;
	}

	public String getIsInterview() {
		return isInterview;
	}

	public void setIsInterview(String isInterview) {
		this.isInterview = isInterview;
	}

	/**
	 * The job id is a long, so a value parsed from text must fit in 64 bits.
	 */
	public long getJobId() {
		return jobId;
	}

	public void setJobId(long jobId) {
		this.jobId = jobId;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getRackingTime() {
		return rackingTime;
	}

	public void setRackingTime(String rackingTime) {
		this.rackingTime = rackingTime;
	}

	public String getJobdate() {
		return jobdate;
	}

	public void setJobdate(String jobdate) {
		this.jobdate = jobdate;
	}

	/**
	 * Kept as an int here, while AppraiseResult and JobDetailCheckInfoResult hold a field of the
	 * same name as a String.
	 */
	public int getEmployPeople() {
		return employPeople;
	}

	public void setEmployPeople(int employPeople) {
		this.employPeople = employPeople;
	}

	public String getStartDay() {
		return startDay;
	}

	public void setStartDay(String startDay) {
		this.startDay = startDay;
	}

	public String getEndDay() {
		return endDay;
	}

	public void setEndDay(String endDay) {
		this.endDay = endDay;
	}

	/**
	 * Numeric settlement code whose display text lives in checkStateInfo; the two are set
	 * independently, so nothing here keeps them in step.
	 */
	public int getCheckState() {
		return checkState;
	}

	public void setCheckState(int checkState) {
		this.checkState = checkState;
	}

	/**
	 * JavaBeans naming turns isHBFK and setHBFK into a property named HBFK, not isHBFK.
	 */
	public boolean isHBFK() {
		return isHBFK;
	}

	/**
	 * The parameter differs from the field only by the is prefix, so the assignment needs no this
	 * qualifier.
	 */
	public void setHBFK(boolean HBFK) {
		isHBFK = HBFK;
	}

	public String getFinshjobdate() {
		return finshjobdate;
	}

	public void setFinshjobdate(String finshjobdate) {
		this.finshjobdate = finshjobdate;
	}

	/**
	 * Defaults to the text "50%" on every new instance; code that needs a number must strip the
	 * percent sign and parse what remains.
	 */
	public String getWeiyuejin() {
		return weiyuejin;
	}

	public void setWeiyuejin(String weiyuejin) {
		this.weiyuejin = weiyuejin;
	}
}
