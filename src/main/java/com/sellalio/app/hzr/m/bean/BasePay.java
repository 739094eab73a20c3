/*
 * Serializable pay rule holding a language name, start and end times as strings, and an integer
 * salary, all exposed read-only through getters.
 */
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

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getSalary() {
        return salary;
    }
}
