/*
 * Serializable record of one managed job entry, holding its jobs ID, picture URL, title, employee
 * text and two position strings. Each is a private String with a plain getter and setter. Every
 * field is null until it is set, and no setter checks its input.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 管理bean
 * 
 */
public class SiteControl implements Serializable {

	private static final long serialVersionUID = 8116690119494565063L;

	private String jobsID;

	private String jobPicUrl;

	private String jobTitle;

	private String employPeople;

	private String jobPosition;

	/**
	 * A second position string, stored and read separately from jobPosition.
	 */
	private String jobPosition2;

	public String getJobsID() {
		return jobsID;
	}

	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}

	public String getJobPicUrl() {
		return jobPicUrl;
	}

	public void setJobPicUrl(String jobPicUrl) {
		this.jobPicUrl = jobPicUrl;
	}

	public String getJobTitle() {
		return jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}

	public String getEmployPeople() {
		return employPeople;
	}

	public void setEmployPeople(String employPeople) {
		this.employPeople = employPeople;
	}

	public String getJobPosition() {
		return jobPosition;
	}

	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}

	public String getJobPosition2() {
		return jobPosition2;
	}

	public void setJobPosition2(String jobPosition2) {
		this.jobPosition2 = jobPosition2;
	}
}
