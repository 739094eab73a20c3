/*
 * The position count is kept as a string, not a number.
 */
package com.sellalio.app.hzr.m.bean;

/**
 * 岗位数
 */
public class JobPostionBean {
    private String jobsPositionNum;

    public String getJobsPositionNum() {
        return jobsPositionNum;
    }
}
