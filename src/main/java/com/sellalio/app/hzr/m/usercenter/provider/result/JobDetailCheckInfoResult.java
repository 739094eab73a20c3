/*
 * Holds a job's header fields and its list of check entries, together with a text status and an
 * exception message. It carries the same header fields as AppraiseResult, but they are private
 * with accessors, and employPeople, state and exception are strings rather than the ints and
 * boolean used elsewhere. Values pass through the accessors unchanged.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.util.List;

public class JobDetailCheckInfoResult {
	private String state;
	private String exception;
	private String jobTitle;
	private String rackingTime;
	private String jobdate;
	private String employPeople;
	private String checkStateInfo;
	private List<JobDetailCheckInfo> checkList;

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

	public String getEmployPeople() {
		return employPeople;
	}

	public void setEmployPeople(String employPeople) {
		this.employPeople = employPeople;
	}

	public String getCheckStateInfo() {
		return checkStateInfo;
	}

	public void setCheckStateInfo(String checkStateInfo) {
		this.checkStateInfo = checkStateInfo;
	}

	/**
	 * Null until setCheckList is called; the setter keeps the given list by reference, so later
	 * changes to that list show here.
	 */
	public List<JobDetailCheckInfo> getCheckList() {
		return checkList;
	}

	public void setCheckList(List<JobDetailCheckInfo> checkList) {
		this.checkList = checkList;
	}
}
