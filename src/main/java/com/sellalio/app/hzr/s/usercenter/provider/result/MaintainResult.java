/*
 * Plain bean for one entry of a MaintainListResult jobList: job, company and pay strings, a reply
 * state, a maintain time and the nested replies.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

/**
 * The public isShow flag is view state with no accessors; it starts false and is read and written
 * directly rather than through getters and setters.
 */
public class MaintainResult {
    /**
     * Every scalar field is a string, so times and salary are kept as text and nothing here parses
     * them.
     */
    private String jobId;
    private String jobTitle;
    private String jobTime;
    private String companyName;
    private String jiName;
    private String jobOtherWeal;
    private String companyLogo;
    private String workArea;
    private String jobSalary;
    /**
     * replyState is a free string; this class attaches no meaning to its values.
     */
    private String replyState;
    private String maintainTime;
    /**
     * Holds the nested ReplyResult entries and is null until setReplyList is called.
     */
    private List<ReplyResult> replyList;

    /** 界面展开状态 */
    public boolean isShow;

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobTime() {
        return jobTime;
    }

    public void setJobTime(String jobTime) {
        this.jobTime = jobTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJiName() {
        return jiName;
    }

    public void setJiName(String jiName) {
        this.jiName = jiName;
    }

    public String getJobOtherWeal() {
        return jobOtherWeal;
    }

    public void setJobOtherWeal(String jobOtherWeal) {
        this.jobOtherWeal = jobOtherWeal;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getJobSalary() {
        return jobSalary;
    }

    public void setJobSalary(String jobSalary) {
        this.jobSalary = jobSalary;
    }

    public String getReplyState() {
        return replyState;
    }

    public void setReplyState(String replyState) {
        this.replyState = replyState;
    }

    public String getMaintainTime() {
        return maintainTime;
    }

    public void setMaintainTime(String maintainTime) {
        this.maintainTime = maintainTime;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<ReplyResult> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyResult> replyList) {
        this.replyList = replyList;
    }
}
