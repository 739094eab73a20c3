/*
 * Mutable and Serializable, so it can travel as an intent extra and be edited field by field.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 工作日期、时间段和日薪
 */
public class WorkTime implements Serializable {
    private String workDate;
    private String workTime;
    /**
     * Holds the daily pay as text, so it must be parsed before any arithmetic.
     */
    private String jobsalary2;

    public String getWorkDate() {
        return workDate;
    }

    public void setWorkDate(String workDate) {
        this.workDate = workDate;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getJobsalary2() {
        return jobsalary2;
    }

    public void setJobsalary2(String jobsalary2) {
        this.jobsalary2 = jobsalary2;
    }
}
