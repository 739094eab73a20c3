/*
 * Describes one event through eight private fields: id, address, time, title, content, image, cost
 * and a tracking URL, each with a getter and a setter. It is Serializable, and actId is a boxed
 * Long, so it can hold null when no id was set.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

/**
 *活动实体
 */
public class Event implements Serializable{
    //ID
    private Long actId;
    //地址
    private String actAddr;
    //时间
    private String actTime;
    //标题
    private String actTitle;
    //内容
    private String actContent;
    //图片
    private String actImage;
    //费用
    private String actCost;
    //跟踪链接
    private String actUrl;

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    @Override
    public String toString() {
        // actUrl is not part of this text, so two events that differ only in their URL print the
        // same.
        return "Event{" +
                "actId=" + actId +
                ", actAddr='" + actAddr + '\'' +
                ", actTime='" + actTime + '\'' +
                ", actTitle='" + actTitle + '\'' +
                ", actContent='" + actContent + '\'' +
                ", actImage='" + actImage + '\'' +
                ", actCost='" + actCost + '\'' +
                '}';
    }

    /**
     * Returns the boxed id. Unboxing it to a long throws a NullPointerException when it was never
     * set.
     */
    public Long getActId() {
        return actId;
    }

    public void setActId(Long actId) {
        this.actId = actId;
    }

    public String getActAddr() {
        return actAddr;
    }

    public void setActAddr(String actAddr) {
        this.actAddr = actAddr;
    }

    public String getActTime() {
        return actTime;
    }

    public void setActTime(String actTime) {
        this.actTime = actTime;
    }

    public String getActTitle() {
        return actTitle;
    }

    public void setActTitle(String actTitle) {
        this.actTitle = actTitle;
    }

    public String getActContent() {
        return actContent;
    }

    public void setActContent(String actContent) {
        this.actContent = actContent;
    }

    public String getActImage() {
        return actImage;
    }

    public void setActImage(String actImage) {
        this.actImage = actImage;
    }

    public String getActCost() {
        return actCost;
    }

    public void setActCost(String actCost) {
        this.actCost = actCost;
    }
}
