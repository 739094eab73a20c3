/*
 * Wraps a list of JobIntension nodes in a ResponseBean subclass, adding only that list and a
 * toString that prints it.
 */
package com.sellalio.app.hzr.m.bean;

import java.util.List;

public class JobIntensionList extends com.sellalio.app.hzr.s.bean.ResponseBean {
	/**
	 * Null until set, in which case toString prints jobIntensionList=null.
	 */
	private List<JobIntension> jobIntensionList;

	public List<JobIntension> getJobIntensionList() {
		return jobIntensionList;
	}

	public void setJobIntensionList(List<JobIntension> jobIntensionList) {
		this.jobIntensionList = jobIntensionList;
	}

	@Override
	public String toString() {
		return "JobIntensionList{" +
				"jobIntensionList=" + jobIntensionList +
				'}';
	}
}
