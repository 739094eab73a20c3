/*
 * Common status reply for one salary record: job title, company, salary figures, work times,
 * address and the order ID, all held as strings.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class SalaryDetailResult extends CommontResult {
    private String jobTitle;
    private String companyName;
    /**
     * totalSalary and jobsalary are separate strings; nothing here derives one from the other.
     */
    private String totalSalary;
    /**
     * The lower-case s carries into the accessor names getJobsalary and setJobsalary, so renaming
     * the field means renaming those too.
     */
    private String jobsalary;
    private String workTime;
    /**
     * Start and end times are raw strings; no format is checked or parsed.
     */
    private String jobStartTime;
    private String jobEndTime;
    private String jobAddr;
    /**
     * Shares its name with the orderID parameter that SalaryDetailParams sends.
     */
    private String orderID;

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTotalSalary() {
        return totalSalary;
    }

    public void setTotalSalary(String totalSalary) {
        this.totalSalary = totalSalary;
    }

    public String getJobsalary() {
        return jobsalary;
    }

    public void setJobsalary(String jobsalary) {
        this.jobsalary = jobsalary;
    }

    public String getWorkTime() {
        return workTime;
    }

    public void setWorkTime(String workTime) {
        this.workTime = workTime;
    }

    public String getJobStartTime() {
        return jobStartTime;
    }

    public void setJobStartTime(String jobStartTime) {
        this.jobStartTime = jobStartTime;
    }

    public String getJobEndTime() {
        return jobEndTime;
    }

    public void setJobEndTime(String jobEndTime) {
        this.jobEndTime = jobEndTime;
    }

    public String getJobAddr() {
        return jobAddr;
    }

    public void setJobAddr(String jobAddr) {
        this.jobAddr = jobAddr;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
