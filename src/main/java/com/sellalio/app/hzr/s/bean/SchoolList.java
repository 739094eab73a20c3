/*
 * Holds the school list as a string array, read through getA.
 */
package com.sellalio.app.hzr.s.bean;

/**
 * 学校列表，键 "1" 被替换为 a
 */
public class SchoolList {
    private String[] a;

    public String[] getA() {
        return a;
    }
}
