/*
 * Common status reply whose jobList holds one MaintainResult per item, each with its own replies.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class MaintainListResult extends CommontResult {
    private List<MaintainResult> jobList;

    public List<MaintainResult> getJobList() {
        return jobList;
    }

    public void setJobList(List<MaintainResult> jobList) {
        this.jobList = jobList;
    }
}
