/*
 * Common status reply whose salaryList holds Salary rows of the kind SalaryListViewUtils draws.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class SalaryListResult extends CommontResult {
    private List<Salary> salaryList;

    public List<Salary> getSalaryList() {
        return salaryList;
    }

    public void setSalaryList(List<Salary> salaryList) {
        this.salaryList = salaryList;
    }
}
