/*
 * Reply with the job title, job number and total money as strings, plus the list of JobInfo
 * entries.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

import java.util.List;

/**
 * 订单岗位详情
 */
public class UnPublishRBean extends ResponseBean {
    private String jobTitle;
    private String jobNumber;
    private String totalMoney;
    private List<JobInfo> jobList;

    public String getJobTitle() {
        return jobTitle;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public List<JobInfo> getJobList() {
        return jobList;
    }
}
