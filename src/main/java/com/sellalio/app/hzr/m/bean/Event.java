/*
 * Serializable activity record with id, address, time, title, content, image, cost and URL, all
 * null until set. The id is a boxed Long, so it can be null, and unboxing a null id into a long
 * throws NullPointerException. Time and cost stay strings, with no parsing in this class.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class Event implements Serializable {
    private Long actId;              //活动id
    private String actAddr;           //地址
    private String actTime;           //时间
    private String actTitle;          //标题
    private String actContent;        //内容
    private String actImage;          //图片
    private String actCost;           //费用
    /**
     * Has no initializer, like the other fields, and is the only field left out of toString.
     */
    private String actUrl;

    @Override
    public String toString() {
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

    public String getActUrl() {
        return actUrl;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }
}
