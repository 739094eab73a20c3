/*
 * Job intention group: a type label plus the list of Tag objects under it. The setter stores the
 * given list itself rather than a copy.
 */
package com.sellalio.app.hzr.s.bean;

import com.sellalio.app.hzr.s.widget.tag.Tag;

import java.util.List;

/**
 * 求职意向分组
 */
public class JobIntentionGroup {
    private String type;
    private List<Tag> tags;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }
}
