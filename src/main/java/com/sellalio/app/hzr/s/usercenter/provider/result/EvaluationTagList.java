/*
 * One evaluation tag: a numeric tagId paired with its display name; despite the plural-sounding
 * name it is a single entry, listed by EvaluationTagListResult.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class EvaluationTagList {
    private int tagId;
    private String tagName;

    public int getTagId() {
        return tagId;
    }

    public void setTagId(int tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
