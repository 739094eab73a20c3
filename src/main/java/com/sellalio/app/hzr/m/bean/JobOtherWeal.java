/*
 * Holds one benefit option as three strings: its ID, its display name and its color code. It has
 * plain accessors and a toString for logging.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class JobOtherWeal implements Serializable {
	
	private String jobOtherWealID;//主键
	private String jobOtherWealName;//福利待遇名称
	private String jobOtherWealColor;//福利待遇颜色码
	
	/**
	 * Wraps each value in single quotes so empty strings stay visible. For example, an unnamed
	 * benefit prints jobOtherWealName='', and a null value prints as 'null'.
	 */
	@Override
	public String toString() {
		return "JobOtherWeal{" +
				"jobOtherWealID='" + jobOtherWealID + '\'' +
				", jobOtherWealName='" + jobOtherWealName + '\'' +
				", jobOtherWealColor='" + jobOtherWealColor + '\'' +
				'}';
	}
	public String getJobOtherWealID() {
		return jobOtherWealID;
	}
	public void setJobOtherWealID(String jobOtherWealID) {
		this.jobOtherWealID = jobOtherWealID;
	}
	public String getJobOtherWealName() {
		return jobOtherWealName;
	}
	public void setJobOtherWealName(String jobOtherWealName) {
		this.jobOtherWealName = jobOtherWealName;
	}
	public String getJobOtherWealColor() {
		return jobOtherWealColor;
	}
	public void setJobOtherWealColor(String jobOtherWealColor) {
		this.jobOtherWealColor = jobOtherWealColor;
	}
	
	
	
}
