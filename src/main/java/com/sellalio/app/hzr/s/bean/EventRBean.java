/*
 * A response bean that adds a list of Event entries to ResponseBean, with a getter and a setter.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

/**
 * 活动列表response bean
 */
public class EventRBean extends ResponseBean{
    private List<Event> actList;

    public List<Event> getActList() {
        return actList;
    }

    public void setActList(List<Event> actList) {
        this.actList = actList;
    }
}
