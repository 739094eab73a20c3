/*
 * Serializable advert entry: a picture URL, read through getPicUrl from field aPicUrl, and its
 * link URL.
 */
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

    public String getLinkUrl() {
        return linkUrl;
    }
}
