/*
 * The dictionary entries arrive as a plain string array.
 */
package com.sellalio.app.hzr.m.bean;

/**
 * 字典表，键被替换为 type
 */
public class DicBeanList {
    private String[] type;

    public String[] getType() {
        return type;
    }
}
