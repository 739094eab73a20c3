package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 基础工资规则
 */
public class BasePay implements Serializable {
    private String langageName;
    private String starttime;
    private String endtime;
    private int salary;

    public String getLangageName() {
        return langageName;
    }

    public void setLangageName(String langageName) {
        this.langageName = langageName;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public int getSalary() {
        return salary;
    }

    public void setSalary(int salary) {
        this.salary = salary;
    }
}
