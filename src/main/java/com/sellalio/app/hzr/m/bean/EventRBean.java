/*
 * Response bean carrying a list of Event records, null until setActList is called.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

public class EventRBean extends ResponseBean {
    private List<Event> actList;

    public List<Event> getActList() {
        return actList;
    }

    public void setActList(List<Event> actList) {
        this.actList = actList;
    }
}
