/*
 * A Serializable holder for a train entry's string id and image, each with a getter and a setter.
 * Both fields are null until they are set.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

public class FindTrains implements Serializable{
    private String trainID;
    private String trainImage;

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
