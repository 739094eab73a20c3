/*
 * Describes one job position node. parentid refers to a parent, and two lists hold further
 * JobIntension objects, so a nested hierarchy can sit in one object graph. Fields are only stored
 * and returned, and no method here builds or checks the structure.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;
import java.util.List;

public class JobIntension implements Serializable {
	private int sort; 					//排序
	private String jobIntensionName; 	//兼职岗位名称
	private int visibe; 				//是否显示
	private int parentid; 				//父类
	private List<JobIntension> jobIntensionList2; 	
	private List<JobIntension> jobIntensionList3; 	
	/**
	 * An int here, while JobInfo and JobPayInfo keep jobInID as a String, so matching them needs a
	 * conversion.
	 */
	private int jobInID;				//id
	/**
	 * Public field of the same type. It has no getter or setter, so it is read and written
	 * directly.
	 */
	public JobIntension chocieJob;
	private String addPriceRate;
	
	public int getSort() {
		return sort;
	}
	public void setSort(int sort) {
		this.sort = sort;
	}
	public String getJobIntensionName() {
		return jobIntensionName;
	}
	public void setJobIntensionName(String jobIntensionName) {
		this.jobIntensionName = jobIntensionName;
	}
	
	public int getVisibe() {
		return visibe;
	}
	public void setVisibe(int visibe) {
		this.visibe = visibe;
	}
	public int getParentid() {
		return parentid;
	}
	public void setParentid(int parentid) {
		this.parentid = parentid;
	}
	public List<JobIntension> getJobIntensionList2() {
		return jobIntensionList2;
	}
	public void setJobIntensionList2(List<JobIntension> jobIntensionList2) {
		this.jobIntensionList2 = jobIntensionList2;
	}
	public List<JobIntension> getJobIntensionList3() {
		return jobIntensionList3;
	}
	public void setJobIntensionList3(List<JobIntension> jobIntensionList3) {
		this.jobIntensionList3 = jobIntensionList3;
	}
	public int getJobInID() {
		return jobInID;
	}
	public void setJobInID(int jobInID) {
		this.jobInID = jobInID;
	}
	
	/**
	 * Prints jobIntensionList2 through each element's own toString, so nested nodes are printed
	 * recursively and deep trees give long strings.
	 */
	@Override
	public String toString() {
		return "JobIntension{" +
				"sort=" + sort +
				", jobIntensionName='" + jobIntensionName + '\'' +
				", visibe=" + visibe +
				", parentid=" + parentid +
				", jobIntensionList2=" + jobIntensionList2 +
				", jobInID=" + jobInID +
				'}';
	}
	public String getAddPriceRate() {
		return addPriceRate;
	}
	public void setAddPriceRate(String addPriceRate) {
		this.addPriceRate = addPriceRate;
	}
	
	
	
}
