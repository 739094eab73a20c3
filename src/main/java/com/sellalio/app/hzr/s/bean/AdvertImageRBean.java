/*
 * A Serializable response bean that adds a list of AdvertImage entries, with a getter and a
 * setter, to whatever ResponseBean holds.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 广告图片bean
 */
public class AdvertImageRBean extends ResponseBean implements Serializable{
    private List<AdvertImage> aPicList;

    public List<AdvertImage> getaPicList() {
        return aPicList;
    }

    public void setaPicList(List<AdvertImage> aPicList) {
        this.aPicList = aPicList;
    }
}
