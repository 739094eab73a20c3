/*
 * Extends ResponseBean with a list of JobOtherWeal options. The list is null until
 * setJobOtherWealList stores a reference, and toString prints it through each element's toString.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

public class JobOtherWealRBean extends ResponseBean {

	private List<JobOtherWeal> jobOtherWealList;

	@Override
	public String toString() {
		return "JobOtherWealRBean{" +
				"jobOtherWealList=" + jobOtherWealList +
				'}';
	}

	public List<JobOtherWeal> getJobOtherWealList() {
		return jobOtherWealList;
	}

	public void setJobOtherWealList(List<JobOtherWeal> jobOtherWealList) {
		this.jobOtherWealList = jobOtherWealList;
	}
	
}
