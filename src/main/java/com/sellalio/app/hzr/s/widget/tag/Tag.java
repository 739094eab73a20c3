/*
 * Serializable tag record with an id, a display title and a checked flag that TagListView shows
 * and, on click, toggles.
 */
package com.sellalio.app.hzr.s.widget.tag;

import java.io.Serializable;

/**
 * 标签
 */
public class Tag implements Serializable {

    private static final long serialVersionUID = 1L;

    private int id;

    public String title;

    public boolean isChecked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
