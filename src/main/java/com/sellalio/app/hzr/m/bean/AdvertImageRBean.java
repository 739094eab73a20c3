/*
 * Response bean that adds a list of AdvertImage entries to what ResponseBean provides; the list is
 * null until its setter is called, and callers must allow for that.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.AdvertImage;
import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.io.Serializable;
import java.util.List;

public class AdvertImageRBean extends ResponseBean implements Serializable{
    //广告图列表
    private List<AdvertImage> aPicList;

    public List<AdvertImage> getaPicList() {
        return aPicList;
    }

    public void setaPicList(List<AdvertImage> aPicList) {
        this.aPicList = aPicList;
    }
}
