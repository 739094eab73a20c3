/*
 * Holds a job's detail result as a serializable bean: a status and message, the posting's
 * descriptive fields, the work dates as a String array, and the hired users as a list of UserList
 * entries. Callers fill it through setters and read it through getters. The accessors store and
 * return values as given, with no validation, defaults or copying. toString prints every instance
 * field for logging.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class MJobDetailResult implements Serializable {
    
    /**
     * Fixed serialization id. Changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 6710642727607141061L;
    private String state;
    private String exception;// 成功与失败的提示信息
    private String jobsID;
    private String jobTitle;// 信息标题
    private String jobOtherWeal;// 其他福利
    /**
     * Stays null until set. toString prints it through Arrays.toString, so null prints as "null"
     * rather than throwing.
     */
    private String[] jobDate;// 工作时间
    private String salary;// 薪资
    private String settleUnit;// 薪资单位
    private String jobPeople;// 工作名额
    private String jobAddr;// 工作地点
    private String jobContent;// 工作内容
    private String sex;// 性别
    private String ageGroup;// 年龄段
    private String height;// 身高
    private String weight;// 体重
    private String remark;// 注意事项
    private String memberLevel;// 内部级别
    /**
     * Kept independently of employList. Nothing here derives it from the list size or checks the
     * two against each other.
     */
    private String employPeople;// 已雇用人数
    private String jobPosition;// 岗位要求
    /**
     * Kept as a String, not a boolean. Because the getter is getIsInterview, the bean property
     * name is isInterview.
     */
    private String isInterview;// 是否需要面试
    private String interviewTime;// 面试时间
    private String interviewAddr;// 面试地点
    private String jobPosition2;// 该岗位是否需要餐厅经验
    private String workingLunch; // 是否管理午饭
    private String workingDress;// 是否管理做制服
    /**
     * The accessors keep this spelling (getLangage/setLangage), so the bean property is named
     * langage. Renaming only the field leaves the property unchanged.
     */
    private String langage;// 语言要求
    private String trafficeSubsidy;// 交通补助
    private String otherDemand;// 其他要求
    private String otherDemandDes;// 其他要求描述
    private String jobCity;// 城市
    /**
     * May be null. toString relies on each UserList element's own toString for its text.
     */
    private List<UserList> employList; // 雇佣用户信息
    
    
    
    /**
     * Every accessor below is a direct read or write of one field, with no null checks, trimming
     * or conversion.
     */
    public String getJobCity() {
        return jobCity;
    }
    
    
    
    public void setJobCity(String jobCity) {
        this.jobCity = jobCity;
    }



    public String getJobPosition2() {
        return jobPosition2;
    }
    
    public void setJobPosition2(String jobPosition2) {
        this.jobPosition2 = jobPosition2;
    }
    
    public String getWorkingLunch() {
        return workingLunch;
    }
    
    public void setWorkingLunch(String workingLunch) {
        this.workingLunch = workingLunch;
    }
    
    public String getWorkingDress() {
        return workingDress;
    }
    
    public void setWorkingDress(String workingDress) {
        this.workingDress = workingDress;
    }
    
    public String getLangage() {
        return langage;
    }
    
    public void setLangage(String langage) {
        this.langage = langage;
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
    
    public String getOtherDemandDes() {
        return otherDemandDes;
    }
    
    public void setOtherDemandDes(String otherDemandDes) {
        this.otherDemandDes = otherDemandDes;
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
    
    public String getJobPosition() {
        return jobPosition;
    }
    
    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }
    
    public String getJobOtherWeal() {
        return jobOtherWeal;
    }
    
    public void setJobOtherWeal(String jobOtherWeal) {
        this.jobOtherWeal = jobOtherWeal;
    }
    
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
    
    public String getJobsID() {
        return jobsID;
    }
    
    public void setJobsID(String jobsID) {
        this.jobsID = jobsID;
    }
    
    public String getJobTitle() {
        return jobTitle;
    }
    
    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }
    
    public String getSalary() {
        return salary;
    }
    
    public void setSalary(String salary) {
        this.salary = salary;
    }
    
    public String getSettleUnit() {
        return settleUnit;
    }
    
    public void setSettleUnit(String settleUnit) {
        this.settleUnit = settleUnit;
    }
    
    public String getJobPeople() {
        return jobPeople;
    }
    
    public void setJobPeople(String jobPeople) {
        this.jobPeople = jobPeople;
    }
    
    public String getJobAddr() {
        return jobAddr;
    }
    
    public void setJobAddr(String jobAddr) {
        this.jobAddr = jobAddr;
    }
    
    public String getJobContent() {
        return jobContent;
    }
    
    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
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
    
    public String getMemberLevel() {
        return memberLevel;
    }
    
    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }
    
    /**
     * Returns the stored array itself. A caller writing into it changes this object's dates, and
     * what toString prints.
     */
    public String[] getJobDate() {
        return jobDate;
    }
    
    /**
     * Keeps the caller's array reference. Later changes the caller makes to that array show up
     * here.
     */
    public void setJobDate(String[] jobDate) {
        this.jobDate = jobDate;
    }
    
    public String getEmployPeople() {
        return employPeople;
    }
    
    public void setEmployPeople(String employPeople) {
        this.employPeople = employPeople;
    }
    
    /**
     * Returns the stored list instance, so adding or removing elements through it alters this
     * result.
     */
    public List<UserList> getEmployList() {
        return employList;
    }
    
    /**
     * Keeps the list reference as passed, without copying it and without checking for null.
     */
    public void setEmployList(List<UserList> employList) {
        this.employList = employList;
    }
    
    /**
     * Includes all 31 instance fields. A field added later appears here only if it is added to the
     * concatenation by hand.
     */
    @Override
    public String toString() {
        // jobDate goes through Arrays.toString because concatenating an array directly prints its
        // type and hash. For example, {"Mon","Tue"} prints as [Mon, Tue].
        return "MJobDetailResult [state=" + state + ", exception=" + exception
                + ", jobsID=" + jobsID + ", jobTitle=" + jobTitle
                + ", jobOtherWeal=" + jobOtherWeal + ", jobDate="
                + Arrays.toString(jobDate) + ", salary=" + salary
                + ", settleUnit=" + settleUnit + ", jobPeople=" + jobPeople
                + ", jobAddr=" + jobAddr + ", jobContent=" + jobContent
                + ", sex=" + sex + ", ageGroup=" + ageGroup + ", height="
                + height + ", weight=" + weight + ", remark=" + remark
                + ", memberLevel=" + memberLevel + ", employPeople="
                + employPeople + ", jobPosition=" + jobPosition
                + ", isInterview=" + isInterview + ", interviewTime="
                + interviewTime + ", interviewAddr=" + interviewAddr
                + ", jobPosition2=" + jobPosition2 + ", workingLunch="
                + workingLunch + ", workingDress=" + workingDress
                + ", langage=" + langage + ", trafficeSubsidy="
                + trafficeSubsidy + ", otherDemand=" + otherDemand
                + ", otherDemandDes=" + otherDemandDes +", jobCity=" + jobCity + ", employList="
                + employList + "]";
    }
    
    
}
