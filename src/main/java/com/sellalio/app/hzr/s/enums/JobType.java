/*
 * Four job types, each carrying a fixed Chinese display label returned by getLabel.
 */
package com.sellalio.app.hzr.s.enums;

/**
 * 工作类型标签
 */
public enum JobType {
    HW("会务"), FY("翻译"), YY("演艺"), QT("其他");

    private final String label;

    JobType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
