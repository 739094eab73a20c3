package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

/**
 * 广告图
 */
public class AdvertImage implements Serializable {
    private String aPicUrl;
    private String linkUrl;

    public String getPicUrl() {
        return aPicUrl;
    }

    public void setPicUrl(String aPicUrl) {
        this.aPicUrl = aPicUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
