/*
 * Collects every editable attribute of a job order through plain getters and setters, from
 * credentials and the order identifier through pay, schedule, contact and interview details to
 * candidate requirements. getHttpParams flattens them into twenty-two name-value pairs. The
 * credentials pass through as given, and JSONUtil converts the workTime list into a single string.
 * Every other field is concatenated with "", so an unset field reaches the request as the text
 * "null". All fields except workTime are Strings, so the caller formats numeric or flag values
 * such as jobPeople or isInterview.
 */
package com.sellalio.app.hzr.m.usercenter.provider.params;

import com.sellalio.app.hzr.m.usercenter.provider.base.BaseHttpParams;
import com.sellalio.app.hzr.m.bean.WorkTime;
import com.sellalio.app.hzr.m.usercenter.utils.JSONUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class EditOrderParams implements BaseHttpParams {

	private String accountID;// id

	private String passWord;// 密码

	private String jobsID;// 标志

	private String jobPositionID;// 职位

	private String jobPeople;// 人员数量

	private String jobsalary;// 薪资

	/**
	 * The only non-string field. getHttpParams never iterates it; it hands the whole list, even
	 * when null or empty, to JSONUtil.writeEntityToJSONString, and that method decides the
	 * encoding.
	 */
	private List<WorkTime> workTime;// 工作时间段

	private String jobAddr;// 工作地址

	private String jobOtherWeal;// 其他福利

	private String linkMan;// 联系人

	private String linkManPhone;// 联系人号码

	private String jobDescribe;// 岗位描述

	/**
	 * interviewTime and interviewAddr are sent whatever isInterview holds; no field here depends
	 * on another.
	 */
	private String isInterview;// 是否需要到店面试

	private String interviewTime;// 面试时间

	private String interviewAddr;// 面试地址

	/**
	 * sex, ageGroup, height and weight are free-form strings, and no range or unit is checked
	 * before they are sent.
	 */
	private String sex;// 性别要求

	private String ageGroup;// 年龄段要求

	private String height;// 身高

	private String weight;// 体重

	private String remark;// 备注

	/**
	 * workDate and applyEndDate are declared last and their accessors appear first, and
	 * getHttpParams also adds them as the final two pairs, after remark.
	 */
	private String workDate;// 开始作业时间

	private String applyEndDate;// 接单截止时间

	public String getApplyEndDate() {
		return applyEndDate;
	}

	public void setApplyEndDate(String applyEndDate) {
		this.applyEndDate = applyEndDate;
	}

	public String getWorkDate() {
		return workDate;
	}

	public void setWorkDate(String workDate) {
		this.workDate = workDate;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public String getPassWord() {
		return passWord;
	}

	public void setPassWord(String passWord) {
		this.passWord = passWord;
	}

	public String getJobsID() {
		return jobsID;
	}

	public void setJobsID(String jobsID) {
		this.jobsID = jobsID;
	}

	public String getJobPositionID() {
		return jobPositionID;
	}

	public void setJobPositionID(String jobPositionID) {
		this.jobPositionID = jobPositionID;
	}

	public String getJobPeople() {
		return jobPeople;
	}

	public void setJobPeople(String jobPeople) {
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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	@Override
	public List<NameValuePair> getHttpParams() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		// accountID and passWord are added without concatenation, so a null here stays a null
		// value instead of becoming "null" as the later fields do.
		params.add(new BasicNameValuePair("accountID", accountID));
		params.add(new BasicNameValuePair("passWord", passWord));
		// Example: if jobsID was never set the pair is ("jobsID", "null"); with jobsID "58" it is
		// ("jobsID", "58").
		params.add(new BasicNameValuePair("jobsID", jobsID + ""));
		params.add(new BasicNameValuePair("jobPositionID", jobPositionID + ""));
		params.add(new BasicNameValuePair("jobPeople", jobPeople + ""));
		params.add(new BasicNameValuePair("jobsalary", jobsalary + ""));
		// The whole time-slot list travels as one value under "workTime", not as one pair per
		// WorkTime entry the way EvaluationWorkParams sends tag IDs.
		params.add(new BasicNameValuePair("workTime", JSONUtil.writeEntityToJSONString(workTime)));
		params.add(new BasicNameValuePair("jobAddr", jobAddr + ""));
		params.add(new BasicNameValuePair("jobOtherWeal", jobOtherWeal + ""));
		params.add(new BasicNameValuePair("linkMan", linkMan + ""));
		params.add(new BasicNameValuePair("linkManPhone", linkManPhone + ""));
		params.add(new BasicNameValuePair("jobDescribe", jobDescribe + ""));
		params.add(new BasicNameValuePair("isInterview", isInterview + ""));
		params.add(new BasicNameValuePair("interviewTime", interviewTime + ""));
		params.add(new BasicNameValuePair("interviewAddr", interviewAddr + ""));
		params.add(new BasicNameValuePair("sex", sex + ""));
		params.add(new BasicNameValuePair("ageGroup", ageGroup + ""));
		params.add(new BasicNameValuePair("height", height + ""));
		params.add(new BasicNameValuePair("weight", weight + ""));
		params.add(new BasicNameValuePair("remark", remark + ""));
		params.add(new BasicNameValuePair("workDate", workDate + ""));
		params.add(new BasicNameValuePair("applyEndDate", applyEndDate + ""));
		return params;
	}
}
