/*
 * Reply holding CompanyOrderResult entries under the jobList key, plus CommontResult's fields; the
 * list is null when the key is missing.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

import java.util.List;

public class CompanyOrderListResult extends CommontResult {
    private List<CompanyOrderResult> jobList;

    public List<CompanyOrderResult> getJobList() {
        return jobList;
    }

    public void setJobList(List<CompanyOrderResult> jobList) {
        this.jobList = jobList;
    }
}
