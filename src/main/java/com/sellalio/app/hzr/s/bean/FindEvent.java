/*
 * A Serializable holder for an event's string id, image and tracking URL, each with a getter and a
 * setter. Unlike Event, its id is a String and its field is named actID.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

public class FindEvent implements Serializable{
    private String actID;
    private String actImage;
    //跟踪链接
    private String actUrl;

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    public String getActID() {
        return actID;
    }

    public void setActID(String actID) {
        this.actID = actID;
    }

    public String getActImage() {
        return actImage;
    }

    public void setActImage(String actImage) {
        this.actImage = actImage;
    }

}
