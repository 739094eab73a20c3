/*
 * Publishing reply that carries the new job's ID.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;

/**
 * 发布订单返回
 */
public class CreateJobRBean extends ResponseBean {
    private String jobID;

    public String getJobID() {
        return jobID;
    }
}
