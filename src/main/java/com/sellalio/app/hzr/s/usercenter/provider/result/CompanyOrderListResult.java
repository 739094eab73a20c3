/*
 * Common status reply with a workList of CompanyOrderResult entries; it is the only result class
 * here that declares Serializable.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.io.Serializable;
import java.util.List;

public class CompanyOrderListResult extends CommontResult implements Serializable {
    private List<CompanyOrderResult> workList;

    public List<CompanyOrderResult> getWorkList() {
        return workList;
    }

    public void setWorkList(List<CompanyOrderResult> workList) {
        this.workList = workList;
    }
}
