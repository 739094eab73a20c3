/*
 * Plain mutable holder for one job list entry: id, type, title, date, address, price and status.
 * Each is kept as a String with no parsing or checks, so callers format and compare them as text.
 */
package com.sellalio.app.hzr.s.bean;

/**
 * 工作类型列表条目
 */
public class JobInfo {
    private String id;
    private String jobType;
    private String jobTitle;
    private String jobDate;
    private String jobAddress;
    private String jobPrice;
    private String jobStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getJobDate() {
        return jobDate;
    }

    public void setJobDate(String jobDate) {
        this.jobDate = jobDate;
    }

    public String getJobAddress() {
        return jobAddress;
    }

    public void setJobAddress(String jobAddress) {
        this.jobAddress = jobAddress;
    }

    /**
     * The price stays as text, so code that sums or compares prices must parse it first.
     */
    public String getJobPrice() {
        return jobPrice;
    }

    public void setJobPrice(String jobPrice) {
        this.jobPrice = jobPrice;
    }

    public String getJobStatus() {
        return jobStatus;
    }

    public void setJobStatus(String jobStatus) {
        this.jobStatus = jobStatus;
    }
}
