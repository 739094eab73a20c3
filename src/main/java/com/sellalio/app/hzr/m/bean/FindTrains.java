/*
 * Serializable pair of strings, an image and an ID, both null until set; with no equals or
 * hashCode override, instances compare by identity.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class FindTrains implements Serializable{
    private String trainImage;
    private String trainID;

    public String getTrainImage() {
        return trainImage;
    }

    public void setTrainImage(String trainImage) {
        this.trainImage = trainImage;
    }

    public String getTrainID() {
        return trainID;
    }

    public void setTrainID(String trainID) {
        this.trainID = trainID;
    }
}
