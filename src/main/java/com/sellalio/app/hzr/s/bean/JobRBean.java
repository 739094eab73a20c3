/*
 * Response envelope plus the list of Job entries returned.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

/**
 * 工作列表返回
 */
public class JobRBean extends ResponseBean {
    private List<Job> jobList;

    public List<Job> getJobList() {
        return jobList;
    }
}
