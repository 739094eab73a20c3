/*
 * Holds one job posting as a mutable Serializable bean: text fields such as title, pay, place,
 * times and status flags, an array of work dates, a double star level and a list of ServiceBean
 * question-and-answer entries. Callers fill it through setters and read it through getters, and
 * nothing validates or converts the values, so every field keeps whatever text was set. equals and
 * hashCode compare a large fixed subset of the fields by value, and toString prints a similar but
 * not identical subset, so which fields count differs between these methods and the accessors.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

/**
 * Instances are compared by value, yet every field is settable, so a Job changed after being put
 * in a HashSet or used as a HashMap key may no longer be found there; set the fields first, then
 * store it.
 */
public class Job implements Serializable {
    /**
     * Kept fixed so that Java serialization keeps reading streams written before fields were added
     * or removed; changing this number makes earlier serialized Jobs fail to read back with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4119397066532561872L;
    /**
     * Only weight, height, jobPeople, ageGroup and remark start as empty strings; the other String
     * fields start as null. equals tells "" and null apart, so a fresh Job is not equal to one
     * whose weight was set to null, yet both hash the same because "".hashCode() and the null case
     * each add 0.
     */
    private String weight = "";// 体重 斤
    private String height = "";// 身高
    private String jobPeople = "";// 招聘人数
    private String ageGroup = "";// 年龄段
    /**
     * remark takes part in none of equals, hashCode and toString, so two Jobs that differ only
     * here compare equal.
     */
    private String remark = "";
    /**
     * jobPosition2 is a separate field from jobPosition and is left out of equals, hashCode and
     * toString; it has no initializer, so it stays null until set.
     */
    private String jobPosition2;// 报名岗位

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

    /**
     * These six fields, declared after their accessors, are also outside equals, hashCode and
     * toString, so changing any of them leaves a Job equal to its earlier state with the same
     * hash.
     */
    private String workingDress; //工作服
    private String workingLunch;   //工作餐
    private String trafficeSubsidy; //交通补助
    private String otherDemand; //其他需求
    private String langage;
    private String otherDemandDes;


    /**
     * Returns true for the same instance, and false for null or any other runtime class,
     * subclasses included, because getClass is compared rather than using instanceof. It then
     * checks each compared field in turn and stops at the first difference; every String test is
     * null-safe, treating two nulls as equal and one null as unequal. A field added to this check
     * must be added to hashCode too, or equal Jobs could hash differently.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Job job = (Job) o;

        // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0, which
        // matches the doubleToLongBits bits hashed in hashCode.
        if (Double.compare(job.starLevel, starLevel) != 0) return false;
        if (limitLevelName != null ? !limitLevelName.equals(job.limitLevelName) : job.limitLevelName != null)
            return false;
        if (workArea != null ? !workArea.equals(job.workArea) : job.workArea != null) return false;
        if (jobTypeName != null ? !jobTypeName.equals(job.jobTypeName) : job.jobTypeName != null)
            return false;
        if (jobId != null ? !jobId.equals(job.jobId) : job.jobId != null) return false;
        if (isEnd != null ? !isEnd.equals(job.isEnd) : job.isEnd != null) return false;
        if (settleUnit != null ? !settleUnit.equals(job.settleUnit) : job.settleUnit != null)
            return false;
        if (jobTypeUrl != null ? !jobTypeUrl.equals(job.jobTypeUrl) : job.jobTypeUrl != null)
            return false;
        if (jobTime != null ? !jobTime.equals(job.jobTime) : job.jobTime != null) return false;
        if (jobSalary != null ? !jobSalary.equals(job.jobSalary) : job.jobSalary != null)
            return false;
        if (endTime != null ? !endTime.equals(job.endTime) : job.endTime != null) return false;
        if (isFilled != null ? !isFilled.equals(job.isFilled) : job.isFilled != null) return false;
        if (jobTitle != null ? !jobTitle.equals(job.jobTitle) : job.jobTitle != null) return false;
        if (linkManPhone != null ? !linkManPhone.equals(job.linkManPhone) : job.linkManPhone != null)
            return false;
        if (sex != null ? !sex.equals(job.sex) : job.sex != null) return false;
        if (accountID != null ? !accountID.equals(job.accountID) : job.accountID != null)
            return false;
        if (payAdvance != null ? !payAdvance.equals(job.payAdvance) : job.payAdvance != null)
            return false;
        if (weight != null ? !weight.equals(job.weight) : job.weight != null) return false;
        if (jobContent != null ? !jobContent.equals(job.jobContent) : job.jobContent != null)
            return false;
        // Arrays.equals compares the work dates element by element: {"a","b"} matches a separate
        // array {"a","b"}, the same dates in another order do not match, and null matches only
        // null.
        if (!Arrays.equals(jobDate, job.jobDate)) return false;
        if (interviewTime != null ? !interviewTime.equals(job.interviewTime) : job.interviewTime != null)
            return false;
        if (interviewAddr != null ? !interviewAddr.equals(job.interviewAddr) : job.interviewAddr != null)
            return false;
        if (isCollect != null ? !isCollect.equals(job.isCollect) : job.isCollect != null)
            return false;
        if (jobPosition != null ? !jobPosition.equals(job.jobPosition) : job.jobPosition != null)
            return false;
        if (isInterview != null ? !isInterview.equals(job.isInterview) : job.isInterview != null)
            return false;
        if (payState != null ? !payState.equals(job.payState) : job.payState != null) return false;
        if (isDel != null ? !isDel.equals(job.isDel) : job.isDel != null) return false;
        if (height != null ? !height.equals(job.height) : job.height != null) return false;
        if (linkMan != null ? !linkMan.equals(job.linkMan) : job.linkMan != null) return false;
        if (jobPeople != null ? !jobPeople.equals(job.jobPeople) : job.jobPeople != null)
            return false;
        if (salary != null ? !salary.equals(job.salary) : job.salary != null) return false;
        if (jobOtherWeal != null ? !jobOtherWeal.equals(job.jobOtherWeal) : job.jobOtherWeal != null)
            return false;
        if (jobOtherWealColor != null ? !jobOtherWealColor.equals(job.jobOtherWealColor) : job.jobOtherWealColor != null)
            return false;
        if (checkState != null ? !checkState.equals(job.checkState) : job.checkState != null)
            return false;
        if (ageGroup != null ? !ageGroup.equals(job.ageGroup) : job.ageGroup != null) return false;
        if (rstate != null ? !rstate.equals(job.rstate) : job.rstate != null) return false;
        if (jobAddr != null ? !jobAddr.equals(job.jobAddr) : job.jobAddr != null) return false;
        if (orderNum != null ? !orderNum.equals(job.orderNum) : job.orderNum != null) return false;
        if (companyName != null ? !companyName.equals(job.companyName) : job.companyName != null)
            return false;
        if (rackingTime != null ? !rackingTime.equals(job.rackingTime) : job.rackingTime != null)
            return false;
        if (collectId != null ? !collectId.equals(job.collectId) : job.collectId != null)
            return false;
        if (jobTypeColor != null ? !jobTypeColor.equals(job.jobTypeColor) : job.jobTypeColor != null)
            return false;
        if (memberLevel != null ? !memberLevel.equals(job.memberLevel) : job.memberLevel != null)
            return false;
        if (companyId != null ? !companyId.equals(job.companyId) : job.companyId != null)
            return false;
        // List.equals compares elements in order using ServiceBean.equals, which ServiceBean does
        // not override, so two service lists match only when they hold the very same ServiceBean
        // objects in the same order, or are both null.
        return serviceList != null ? serviceList.equals(job.serviceList) : job.serviceList == null;

    }

    /**
     * Folds the same set of fields that equals compares into one int, multiplying the running
     * value by 31 before adding each next field, so equal Jobs always hash alike; a null field
     * adds 0. The arithmetic wraps silently on int overflow. The field order differs from equals,
     * which does no harm as long as both use the same set of fields.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        // For example, limitLevelName "a" (hash 97) starts result at 97, and a null workArea then
        // makes it 31 * 97 + 0 = 3007.
        result = limitLevelName != null ? limitLevelName.hashCode() : 0;
        result = 31 * result + (workArea != null ? workArea.hashCode() : 0);
        result = 31 * result + (jobTypeName != null ? jobTypeName.hashCode() : 0);
        result = 31 * result + (jobId != null ? jobId.hashCode() : 0);
        result = 31 * result + (isEnd != null ? isEnd.hashCode() : 0);
        result = 31 * result + (settleUnit != null ? settleUnit.hashCode() : 0);
        result = 31 * result + (jobTypeUrl != null ? jobTypeUrl.hashCode() : 0);
        result = 31 * result + (jobTime != null ? jobTime.hashCode() : 0);
        result = 31 * result + (jobSalary != null ? jobSalary.hashCode() : 0);
        result = 31 * result + (endTime != null ? endTime.hashCode() : 0);
        result = 31 * result + (isFilled != null ? isFilled.hashCode() : 0);
        result = 31 * result + (jobTitle != null ? jobTitle.hashCode() : 0);
        result = 31 * result + (linkManPhone != null ? linkManPhone.hashCode() : 0);
        result = 31 * result + (sex != null ? sex.hashCode() : 0);
        result = 31 * result + (accountID != null ? accountID.hashCode() : 0);
        result = 31 * result + (payAdvance != null ? payAdvance.hashCode() : 0);
        result = 31 * result + (weight != null ? weight.hashCode() : 0);
        result = 31 * result + (jobContent != null ? jobContent.hashCode() : 0);
        // Arrays.hashCode hashes the date contents rather than the array identity, matching
        // Arrays.equals above; a null array gives 0.
        result = 31 * result + Arrays.hashCode(jobDate);
        result = 31 * result + (interviewTime != null ? interviewTime.hashCode() : 0);
        result = 31 * result + (interviewAddr != null ? interviewAddr.hashCode() : 0);
        result = 31 * result + (isCollect != null ? isCollect.hashCode() : 0);
        result = 31 * result + (jobPosition != null ? jobPosition.hashCode() : 0);
        result = 31 * result + (isInterview != null ? isInterview.hashCode() : 0);
        result = 31 * result + (payState != null ? payState.hashCode() : 0);
        result = 31 * result + (isDel != null ? isDel.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (linkMan != null ? linkMan.hashCode() : 0);
        result = 31 * result + (jobPeople != null ? jobPeople.hashCode() : 0);
        result = 31 * result + (salary != null ? salary.hashCode() : 0);
        result = 31 * result + (jobOtherWeal != null ? jobOtherWeal.hashCode() : 0);
        result = 31 * result + (jobOtherWealColor != null ? jobOtherWealColor.hashCode() : 0);
        result = 31 * result + (checkState != null ? checkState.hashCode() : 0);
        result = 31 * result + (ageGroup != null ? ageGroup.hashCode() : 0);
        result = 31 * result + (rstate != null ? rstate.hashCode() : 0);
        result = 31 * result + (jobAddr != null ? jobAddr.hashCode() : 0);
        result = 31 * result + (orderNum != null ? orderNum.hashCode() : 0);
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        // The double is turned into its 64 raw bits, and the next line XORs the high half into the
        // low half and keeps 32 bits: 1.0 has bits 0x3FF0000000000000 and yields 0x3FF00000 =
        // 1072693248, 0.0 yields 0, and -0.0 yields 0x80000000, so the two zeros hash apart just
        // as Double.compare keeps them apart.
        temp = Double.doubleToLongBits(starLevel);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (rackingTime != null ? rackingTime.hashCode() : 0);
        result = 31 * result + (collectId != null ? collectId.hashCode() : 0);
        result = 31 * result + (jobTypeColor != null ? jobTypeColor.hashCode() : 0);
        result = 31 * result + (memberLevel != null ? memberLevel.hashCode() : 0);
        result = 31 * result + (companyId != null ? companyId.hashCode() : 0);
        // List.hashCode combines each element's hashCode, and ServiceBean keeps Object's identity
        // hash, so this value depends on which ServiceBean objects are held, not on their text.
        result = 31 * result + (serviceList != null ? serviceList.hashCode() : 0);
        return result;
    }

    /**
     * Builds a one-line debug string of the compared fields plus companyLogo, which equals
     * ignores; remark, isSign, jobPosition2 and the fields from workingDress to otherDemandDes are
     * left out. Null fields print as null inside the quotes, jobDate prints through
     * Arrays.toString as [a, b] or null, and serviceList prints each entry through
     * ServiceBean.toString.
     */
    @Override
    public String toString() {
        return "Job{" +
                "limitLevelName='" + limitLevelName + '\'' +
                ", workArea='" + workArea + '\'' +
                ", jobTypeName='" + jobTypeName + '\'' +
                ", jobId='" + jobId + '\'' +
                ", isEnd='" + isEnd + '\'' +
                ", settleUnit='" + settleUnit + '\'' +
                ", jobTypeUrl='" + jobTypeUrl + '\'' +
                ", jobTime='" + jobTime + '\'' +
                ", jobSalary='" + jobSalary + '\'' +
                ", endTime='" + endTime + '\'' +
                ", isFilled='" + isFilled + '\'' +
                ", jobTitle='" + jobTitle + '\'' +
                ", linkManPhone='" + linkManPhone + '\'' +
                ", sex='" + sex + '\'' +
                ", accountID='" + accountID + '\'' +
                ", payAdvance='" + payAdvance + '\'' +
                ", weight='" + weight + '\'' +
                ", jobContent='" + jobContent + '\'' +
                ", jobDate=" + Arrays.toString(jobDate) +
                ", interviewTime='" + interviewTime + '\'' +
                ", interviewAddr='" + interviewAddr + '\'' +
                ", isCollect='" + isCollect + '\'' +
                ", jobPosition='" + jobPosition + '\'' +
                ", isInterview='" + isInterview + '\'' +
                ", payState='" + payState + '\'' +
                ", isDel='" + isDel + '\'' +
                ", height='" + height + '\'' +
                ", linkMan='" + linkMan + '\'' +
                ", jobPeople='" + jobPeople + '\'' +
                ", salary='" + salary + '\'' +
                ", jobOtherWeal='" + jobOtherWeal + '\'' +
                ", jobOtherWealColor='" + jobOtherWealColor + '\'' +
                ", checkState='" + checkState + '\'' +
                ", ageGroup='" + ageGroup + '\'' +
                ", rstate='" + rstate + '\'' +
                ", jobAddr='" + jobAddr + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", companyName='" + companyName + '\'' +
                ", starLevel=" + starLevel +
                ", rackingTime='" + rackingTime + '\'' +
                ", collectId='" + collectId + '\'' +
                ", jobTypeColor='" + jobTypeColor + '\'' +
                ", memberLevel='" + memberLevel + '\'' +
                ", companyId='" + companyId + '\'' +
                ", serviceList=" + serviceList +
                ", companyLogo='" + companyLogo + '\'' +
                '}';
    }

    /**
     * companyLogo appears in toString but is neither compared in equals nor hashed.
     */
    private String companyLogo;
    /**
     * accountID is reached through two accessor pairs, getAccountID/setAccountID and
     * getaccountID/setaccountID, which all read and write this one field.
     */
    private String accountID;
    private String limitLevelName;
    private String workArea;// 工作地点
    private String jobTypeName;// 工作类型名称
    private String jobId;
    private String isEnd;// 是否结束
    private String settleUnit;// 结算方式
    private String jobTypeUrl;// 工作类型图片地址
    private String jobTime;// 工作时间
    private String jobSalary;// 薪资待遇
    private String endTime;// 结束时间
    private String isFilled;
    private String jobTitle;// 工作标题
    private String linkManPhone;
    private String sex;// 性别
    private String payAdvance;// 提前支付
    private String jobContent;// 工作内容
    /**
     * Each element is one work date as text; the array itself may be null, and equals, hashCode
     * and toString all handle that case.
     */
    private String[] jobDate; //工作日期
    private String interviewTime;// 面试时间
    private String interviewAddr;// 面试地点
    private String isCollect;
    private String jobPosition;// 岗位类型
    private String isInterview;// 是否面试
    private String payState;// 支付状态
    private String isDel;
    private String linkMan;// 联系人
    private String jobOtherWeal;// 其它福利
    private String jobOtherWealColor;
    private String checkState;// 审核状态
    private String rstate;
    private String jobAddr;// 工作地点
    private String orderNum;// 订单编号
    private String companyName;// 公司名称
    /**
     * starLevel is the only floating-point field; it starts at 0.0 and accepts any double, NaN
     * included.
     */
    private double starLevel;// 星级
    private String rackingTime;// 上架时间
    private String collectId;
    private String jobTypeColor;// 职位颜色字体
    private String memberLevel;// 会员等级
    private String companyId;// 公司ID
    /**
     * Serializing a Job writes this list and each ServiceBean in it, which is why ServiceBean
     * implements Serializable; the List implementation stored here must be serializable as well.
     */
    private List<ServiceBean> serviceList;
    private String salary;

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getAccountID() {
        return accountID;
    }

    public void setAccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getLimitLevelName() {
        return limitLevelName;
    }

    public void setLimitLevelName(String limitLevelName) {
        this.limitLevelName = limitLevelName;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getJobTypeName() {
        return jobTypeName;
    }

    public void setJobTypeName(String jobTypeName) {
        this.jobTypeName = jobTypeName;
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getIsEnd() {
        return isEnd;
    }

    public void setIsEnd(String isEnd) {
        this.isEnd = isEnd;
    }

    public String getSettleUnit() {
        return settleUnit;
    }

    public void setSettleUnit(String settleUnit) {
        this.settleUnit = settleUnit;
    }

    public String getJobTypeUrl() {
        return jobTypeUrl;
    }

    public void setJobTypeUrl(String jobTypeUrl) {
        this.jobTypeUrl = jobTypeUrl;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(String jobSalary) {
        this.jobSalary = jobSalary;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsFilled() {
        return isFilled;
    }

    public void setIsFilled(String isFilled) {
        this.isFilled = isFilled;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getLinkManPhone() {
        return linkManPhone;
    }

    public void setLinkManPhone(String linkManPhone) {
        this.linkManPhone = linkManPhone;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Second accessor pair for the same accountID field as getAccountID; whichever setter runs
     * last decides the value both getters return.
     */
    public String getaccountID() {
        return accountID;
    }

    public void setaccountID(String accountID) {
        this.accountID = accountID;
    }

    public String getPayAdvance() {
        return payAdvance;
    }

    public void setPayAdvance(String payAdvance) {
        this.payAdvance = payAdvance;
    }

    /**
     * Returns "" rather than null until set, unlike most getters in this class.
     */
    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getJobContent() {
        return jobContent;
    }

    public void setJobContent(String jobContent) {
        this.jobContent = jobContent;
    }

    /**
     * Returns the stored array itself, not a copy, so writing into it changes this Job, including
     * its equals and hashCode results.
     */
    public String[] getJobDate() {
        return jobDate;
    }

    /**
     * Keeps the caller's array by reference, so later writes the caller makes to that array show
     * up in this Job too.
     */
    public void setJobDate(String[] jobDate) {
        this.jobDate = jobDate;
    }

    public String getInterviewAddr() {
        return interviewAddr;
    }

    public void setInterviewAddr(String interviewAddr) {
        this.interviewAddr = interviewAddr;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public String getIsInterview() {
        return isInterview;
    }

    public void setIsInterview(String isInterview) {
        this.isInterview = isInterview;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getIsDel() {
        return isDel;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public String getJobPeople() {
        return jobPeople;
    }

    public void setJobPeople(String jobPeople) {
        this.jobPeople = jobPeople;
    }

    public String getSalary() {
        return salary;
    }

    public void setSalary(String salary) {
        this.salary = salary;
    }

    public String getJobOtherWeal() {
        return jobOtherWeal;
    }

    public void setJobOtherWeal(String jobOtherWeal) {
        this.jobOtherWeal = jobOtherWeal;
    }

    public String getCheckState() {
        return this.checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    public String getAgeGroup() {
        return ageGroup;
    }

    public void setAgeGroup(String ageGroup) {
        this.ageGroup = ageGroup;
    }

    public String getRstate() {
        return rstate;
    }

    public void setRstate(String rstate) {
        this.rstate = rstate;
    }

    public String getJobAddr() {
        return jobAddr;
    }

    public void setJobAddr(String jobAddr) {
        this.jobAddr = jobAddr;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    /**
     * Returns 0.0 until setStarLevel is called; this field has no null case.
     */
    public double getStarLevel() {
        return this.starLevel;
    }

    public void setStarLevel(double starLevel) {
        this.starLevel = starLevel;
    }

    public String getRackingTime() {
        return rackingTime;
    }

    public void setRackingTime(String rackingTime) {
        this.rackingTime = rackingTime;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this Job's
     * equality and hash.
     */
    public List<ServiceBean> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<ServiceBean> serviceList) {
        this.serviceList = serviceList;
    }

    public String getCollectId() {
        return collectId;
    }

    public void setCollectId(String collectId) {
        this.collectId = collectId;
    }

    public String getJobTypeColor() {
        return jobTypeColor;
    }

    public void setJobTypeColor(String jobTypeColor) {
        this.jobTypeColor = jobTypeColor;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getJobOtherWealColor() {
        return jobOtherWealColor;
    }

    public void setJobOtherWealColor(String jobOtherWealColor) {
        this.jobOtherWealColor = jobOtherWealColor;
    }

    public String getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(String memberLevel) {
        this.memberLevel = memberLevel;
    }

    public String getInterviewTime() {
        return interviewTime;
    }

    public void setInterviewTime(String interviewTime) {
        this.interviewTime = interviewTime;
    }

    /**
     * Returns "" until set, since remark starts as an empty string.
     */
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    /**
     * isSign starts as null and, like remark, takes part in none of equals, hashCode and toString.
     */
    private String isSign;

}
