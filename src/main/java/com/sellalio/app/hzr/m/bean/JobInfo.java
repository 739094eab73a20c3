/*
 * Holds one job posting as a serializable bean whose fields are all private and are read and
 * written through getters and setters that store and return values without checks. Most string
 * fields start as empty strings, so callers can concatenate or compare them without null checks.
 * cityID, fieldK, jobPosition2, the six requirement fields such as workingDress, and the lists
 * workTime and jobIntensionList3 start as null. Benefits are held both as selected JobOtherWeal
 * objects and as separate ID, name and color strings, and nothing here keeps these in step.
 * setCity is the only setter that changes two fields.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobInfo implements Serializable {
	/**
	 * Fixed stream identifier. Changing it makes JobInfo objects serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 4418120589075348343L;
	/**
	 * Starts at 0. The string jobsID is a separate field, and nothing here keeps the two in step.
	 */
	private int jobID = 0;
	private String jobsID="";
	/**
	 * Defaults to 1 rather than 0, so a new instance already carries a count of one.
	 */
	private int jobPeople = 1;
	private String jobTitle ="";
	private String jobsalary="";
	/**
	 * Null until setWorkTime runs. The getter hands back the stored list itself, so edits a caller
	 * makes to it change this bean.
	 */
	private List<WorkTime> workTime;
	private String workDate="";
	private String applyEndDate="";
	private String jobAddr="";
	private String jobOtherWeal="";
	private String linkMan="";
	private String linkManPhone="";
	private String jobDescribe="";
	private String isInterview="";
	private String interviewTime="";
	private String interviewAddr="";
	/**
	 * Starts as the code "2" instead of an empty string, unlike the fields around it.
	 */
	private String sex="2";
	private String ageGroup ="";
	private String height="";
	private String weight="";
	private String jobSalaryCompany="";
	/**
	 * An int that defaults to 0. jobPosition holds the text separately and is not derived from
	 * this ID.
	 */
	private int jobPositionID;
	private String jobPosition="";
	/**
	 * Defaults to the yuan character 元. Besides this one, only sex and orderNum have non-empty
	 * string defaults.
	 */
	private String settleUnit="元";
	/**
	 * Kept as a String that defaults to "1", so any numeric use needs parsing by the caller.
	 */
	private String orderNum="1";
	private String endTime="";
	private String remark="";
	private String jobTypeName="";
	private String jobOtherWealColors="";
	private String jobOtherWealNames="";
	private String jobOtherWealID="";
	/**
	 * Coordinates are kept as strings. Their accessors keep the lowercase m, as in getmLatitude
	 * and getmLongitude.
	 */
	private String mLatitude="";
	private String mLongitude="";
	//附加费率
	private String addPriceRate="";
	//发送方式
	private String sendType="";
	//兼职工作强度id
	private String jobInID="";
	
	/**
	 * Normally set through setCity, which also copies the city's ID into cityID.
	 */
	private City city;
	/**
	 * Null by default. It changes either directly through setCityID or as a side effect of
	 * setCity.
	 */
	private String cityID;

	/**
	 * Separate from jobAddr. Both start empty and have their own accessors, and no code copies one
	 * into the other.
	 */
	private String jobAddress="";

	/**
	 * Starts as an empty ArrayList, so getSelectJobOtherWeal returns a non-null list unless null
	 * is passed to the setter.
	 */
	private List<JobOtherWeal> selectJobOtherWeal=new ArrayList<JobOtherWeal>();
	private String jobOtherWealColor="";
	private String jobIntensionName="";
	//社保字段
	private String fieldK;
	//复制工作岗位
	private String jobPosition2;
	/**
	 * Null until set, unlike selectJobOtherWeal, which starts as an empty list.
	 */
	private List<JobIntension> jobIntensionList3;
	
	private String workingDress;//着装要求
	private String workingLunch;//是否含午餐
	private String trafficeSubsidy;//是否含交通补助
	private String otherDemand;//其他要求
	private String langage;//语言要求
	private String otherDemandDes;//其他要求描述

	public String getmLatitude() {
		return mLatitude;
	}
	public void setmLatitude(String mLatitude) {
		this.mLatitude = mLatitude;
	}
	public String getmLongitude() {
		return mLongitude;
	}
	public void setmLongitude(String mLongitude) {
		this.mLongitude = mLongitude;
	}
	public String getJobPosition2() {
		return jobPosition2;
	}
	public void setJobPosition2(String jobPosition2) {
		this.jobPosition2 = jobPosition2;
	}
	
	public String getWorkingDress() {
		return workingDress;
	}

	public void setWorkingDress(String workingDress) {
		this.workingDress = workingDress;
	}

	public String getWorkingLunch() {
		return workingLunch;
	}

	public void setWorkingLunch(String workingLunch) {
		this.workingLunch = workingLunch;
	}

	public String getTrafficeSubsidy() {
		return trafficeSubsidy;
	}

	public void setTrafficeSubsidy(String trafficeSubsidy) {
		this.trafficeSubsidy = trafficeSubsidy;
	}

	public String getOtherDemand() {
		return otherDemand;
	}

	public void setOtherDemand(String otherDemand) {
		this.otherDemand = otherDemand;
	}

	public String getLangage() {
		return langage;
	}

	public void setLangage(String langage) {
		this.langage = langage;
	}

	public String getOtherDemandDes() {
		return otherDemandDes;
	}

	public void setOtherDemandDes(String otherDemandDes) {
		this.otherDemandDes = otherDemandDes;
	}

	public String getJobSalaryCompany() {
		return jobSalaryCompany;
	}

	public void setJobSalaryCompany(String jobSalaryCompany) {
		this.jobSalaryCompany = jobSalaryCompany;
	}

	public String getJobOtherWealColor() {
		return jobOtherWealColor;
	}

	public void setJobOtherWealColor(String jobOtherWealColor) {
		this.jobOtherWealColor = jobOtherWealColor;
	}

	public String getJobOtherWealColors() {
		return jobOtherWealColors;
	}

	public void setJobOtherWealColors(String jobOtherWealColors) {
		this.jobOtherWealColors = jobOtherWealColors;
	}

	public String getJobOtherWealNames() {
		return jobOtherWealNames;
	}

	public void setJobOtherWealNames(String jobOtherWealNames) {
		this.jobOtherWealNames = jobOtherWealNames;
	}

	public int getJobID() {
		return jobID;
	}
	public void setJobID(int jobID) {
		this.jobID = jobID;
	}
	public int getJobPeople() {
		return jobPeople;
	}
	public void setJobPeople(int jobPeople) {
		this.jobPeople = jobPeople;
	}
	public String getJobsalary() {
		return jobsalary;
	}
	public void setJobsalary(String jobsalary) {
		this.jobsalary = jobsalary;
	}
	public List<WorkTime> getWorkTime() {
		return workTime;
	}
	/**
	 * Stores the caller's list reference without copying. Passing null makes getWorkTime return
	 * null.
	 */
	public void setWorkTime(List<WorkTime> workTime) {
		this.workTime = workTime;
	}
	public String getJobAddr() {
		return jobAddr;
	}
	public void setJobAddr(String jobAddr) {
		this.jobAddr = jobAddr;
	}
	public String getJobOtherWeal() {
		return jobOtherWeal;
	}
	public void setJobOtherWeal(String jobOtherWeal) {
		this.jobOtherWeal = jobOtherWeal;
	}
	public String getLinkMan() {
		return linkMan;
	}
	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}
	public String getLinkManPhone() {
		return linkManPhone;
	}
	public void setLinkManPhone(String linkManPhone) {
		this.linkManPhone = linkManPhone;
	}
	public String getJobDescribe() {
		return jobDescribe;
	}
	public void setJobDescribe(String jobDescribe) {
		this.jobDescribe = jobDescribe;
	}
	public String getIsInterview() {
		return isInterview;
	}
	public void setIsInterview(String isInterview) {
		this.isInterview = isInterview;
	}
	public String getInterviewTime() {
		return interviewTime;
	}
	public void setInterviewTime(String interviewTime) {
		this.interviewTime = interviewTime;
	}
	public String getInterviewAddr() {
		return interviewAddr;
	}
	public void setInterviewAddr(String interviewAddr) {
		this.interviewAddr = interviewAddr;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getAgeGroup() {
		return ageGroup;
	}
	public void setAgeGroup(String ageGroup) {
		this.ageGroup = ageGroup;
	}
	public String getHeight() {
		return height;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public String getWeight() {
		return weight;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	public String getJobTitle() {
		return jobTitle;
	}
	public void setJobTitle(String jobTitle) {
		this.jobTitle = jobTitle;
	}
	public String getWorkDate() {
		return workDate;
	}
	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}
	public String getApplyEndDate() {
		return applyEndDate;
	}
	public void setApplyEndDate(String applyEndDate) {
		this.applyEndDate = applyEndDate;
	}
	public String getJobPosition() {
		return jobPosition;
	}
	public void setJobPosition(String jobPosition) {
		this.jobPosition = jobPosition;
	}
	public String getSettleUnit() {
		return settleUnit;
	}
	public void setSettleUnit(String settleUnit) {
		this.settleUnit = settleUnit;
	}
	public String getOrderNum() {
		return orderNum;
	}
	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}
	public String getJobTypeName() {
		return jobTypeName;
	}
	public void setJobTypeName(String jobTypeName) {
		this.jobTypeName = jobTypeName;
	}
	
	@Override
	public String toString() {
		// Builds a one-line dump for logs. List fields print through each element's toString, and
		// null fields print as the text null.
		return "JobInfo [jobID=" + jobID + ", jobsID=" + jobsID
				+ ", jobPeople=" + jobPeople + ", jobTitle=" + jobTitle
				+ ", jobsalary=" + jobsalary + ", workTime=" + workTime
				+ ", workDate=" + workDate + ", applyEndDate="
				+ applyEndDate + ", jobAddr=" + jobAddr
				+ ", jobOtherWeal=" + jobOtherWeal + ", linkMan=" + linkMan
				+ ", linkManPhone=" + linkManPhone + ", jobDescribe="
				+ jobDescribe + ", isInterview=" + isInterview
				+ ", interviewTime=" + interviewTime + ", interviewAddr="
				+ interviewAddr + ", sex=" + sex + ", ageGroup="
				+ ageGroup + ", height=" + height + ", weight=" + weight
				+ ", jobSalaryCompany=" + jobSalaryCompany + ", jobPositionID="
				+ jobPositionID + ", jobPosition=" + jobPosition
				+ ", settleUnit=" + settleUnit + ", orderNum=" + orderNum
				+ ", endTime=" + endTime + ", remark=" + remark
				+ ", jobTypeName=" + jobTypeName + ", jobOtherWealColors="
				+ jobOtherWealColors + ", jobOtherWealNames="
				+ jobOtherWealNames + ", jobOtherWealID="
				+ jobOtherWealID + ", jobCity="
				+ ", jobAddress=" + ", selectJobOtherWeal="
				+ selectJobOtherWeal + ", jobOtherWealColor="
				+ jobOtherWealColor + ", jobIntensionName="
				+ jobIntensionName + ", fieldK=" + fieldK
				+ ", jobPosition2=" + jobPosition2 + ", workingDress="
				+ workingDress + ", workingLunch=" + workingLunch
				+ ", trafficeSubsidy=" + trafficeSubsidy + ", otherDemand="
				+ otherDemand + ", langage=" + langage + ", otherDemandDes="
				+ otherDemandDes + "]";
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	/**
	 * Returns the live list, so adding or removing entries changes this bean directly.
	 */
	public List<JobOtherWeal> getSelectJobOtherWeal() {
		return selectJobOtherWeal;
	}
	public void setSelectJobOtherWeal(List<JobOtherWeal> selectJobOtherWeal) {
		this.selectJobOtherWeal = selectJobOtherWeal;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getJobsID() {
		return jobsID;
	}
	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}
	public String getJobIntensionName() {
		return jobIntensionName;
	}
	public void setJobIntensionName(String jobIntensionName) {
		this.jobIntensionName = jobIntensionName;
	}
	public String getFieldK() {
		return fieldK;
	}
	public void setFieldK(String fieldK) {
		this.fieldK = fieldK;
	}
	public String getJobOtherWealID() {
		return jobOtherWealID;
	}
	public void setJobOtherWealID(String jobOtherWealID) {
		this.jobOtherWealID = jobOtherWealID;
	}
	public List<JobIntension> getJobIntensionList3() {
		return jobIntensionList3;
	}
	public void setJobIntensionList3(List<JobIntension> jobIntensionList3) {
		this.jobIntensionList3 = jobIntensionList3;
	}
	public String getAddPriceRate() {
		return addPriceRate;
	}
	public void setAddPriceRate(String addPriceRate) {
		this.addPriceRate = addPriceRate;
	}
	public String getSendType() {
		return sendType;
	}
	public void setSendType(String sendType) {
		this.sendType = sendType;
	}
	public String getJobInID() {
		return jobInID;
	}
	public void setJobInID(String jobInID) {
		this.jobInID = jobInID;
	}
	public int getJobPositionID() {
		return jobPositionID;
	}
	public void setJobPositionID(int jobPositionID) {
		this.jobPositionID = jobPositionID;
	}
	public City getCity() {
		return city;
	}
	/**
	 * Requires a non-null city, because getCityID is called on it first and a null argument throws
	 * NullPointerException. Example: for a City whose getCityID returns "12", cityID becomes "12"
	 * and city refers to that object.
	 */
	public void setCity(City city) {
		// Reading the ID before storing the object means that if the call throws, neither field
		// has been changed.
		this.setCityID(city.getCityID());
		this.city = city;
	}
	public String getJobAddress() {
		return jobAddress;
	}
	public void setJobAddress(String jobAddress) {
		this.jobAddress = jobAddress;
	}
	public String getCityID() {
		return cityID;
	}
	/**
	 * Changes only cityID. Calling it after setCity leaves city pointing at an object whose own ID
	 * may now differ.
	 */
	public void setCityID(String cityID) {
		this.cityID = cityID;
	}
	
	
}
