/*
 * Serializable entry with a URL, an ID and an image, all strings and null until set; unlike Event,
 * its ID is a String rather than a Long.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class FindEvent implements Serializable{
    private String actUrl;
    private String actID;
    private String actImage;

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
