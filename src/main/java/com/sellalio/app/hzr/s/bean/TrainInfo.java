/*
 * Holds one training session as the API returns it: two int fields for the ID and type, and seven
 * String fields for the title, time, place, speaker, fees and content. Each field has a plain
 * getter and setter pair, and toString renders every field for logging.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

/**
 * api提供对象
 */
public class TrainInfo implements Serializable {

    /**
     * Prints every field in declaration order. The two int fields appear bare, while the seven
     * String fields are wrapped in single quotes, so a null String shows as 'null' and an empty
     * one as ''.
     */
    @Override
    public String toString() {
        return "TrainInfo{" +
                "trainId=" + trainId +
                ", trainType=" + trainType +
                ", trainTitle='" + trainTitle + '\'' +
                ", trainTime='" + trainTime + '\'' +
                ", trainAddr='" + trainAddr + '\'' +
                ", trainSpeaker='" + trainSpeaker + '\'' +
                ", trainMoney='" + trainMoney + '\'' +
                ", trainContent='" + trainContent + '\'' +
                ", trainCost='" + trainCost + '\'' +
                '}';
    }

    /**
     * 培训ID
     */
    private int trainId;

    /**
     * 培训类型
     */
    private int trainType;

    /**
     * 培训标题
     */
    private String trainTitle;

    /**
     * 培训时间
     */
    private String trainTime;

    /**
     * 培训地点
     */
    private String trainAddr;

    /**
     * 培训人员
     */
    private String trainSpeaker;

    /**
     * 培训报名费
     */
    private String trainMoney;

    /**
     * 培训内容
     */
    private String trainContent;

    /**
     * 培训费用
     */
    private String trainCost;

    /**
     * trainId and trainType are ints, so an instance whose setters were never called reports 0 for
     * both rather than null.
     */
    public int getTrainId() {
        return trainId;
    }

    public void setTrainId(int trainId) {
        this.trainId = trainId;
    }

    public int getTrainType() {
        return trainType;
    }

    public void setTrainType(int trainType) {
        this.trainType = trainType;
    }

    public String getTrainTitle() {
        return trainTitle;
    }

    public void setTrainTitle(String trainTitle) {
        this.trainTitle = trainTitle;
    }

    public String getTrainTime() {
        return trainTime;
    }

    public void setTrainTime(String trainTime) {
        this.trainTime = trainTime;
    }

    public String getTrainAddr() {
        return trainAddr;
    }

    public void setTrainAddr(String trainAddr) {
        this.trainAddr = trainAddr;
    }

    public String getTrainSpeaker() {
        return trainSpeaker;
    }

    public void setTrainSpeaker(String trainSpeaker) {
        this.trainSpeaker = trainSpeaker;
    }

    /**
     * Fee values are kept as Strings, so this class does no numeric parsing or rounding; callers
     * get back exactly what was stored.
     */
    public String getTrainMoney() {
        return trainMoney;
    }

    public void setTrainMoney(String trainMoney) {
        this.trainMoney = trainMoney;
    }

    public String getTrainContent() {
        return trainContent;
    }

    public void setTrainContent(String trainContent) {
        this.trainContent = trainContent;
    }

    public String getTrainCost() {
        return trainCost;
    }

    public void setTrainCost(String trainCost) {
        this.trainCost = trainCost;
    }
}
