/*
 * Response envelope plus the list of TrainInfo entries for the training list.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

/**
 * 培训列表返回
 */
public class TrainInfoRBean extends ResponseBean {
    private List<TrainInfo> trainList;

    public List<TrainInfo> getTrainList() {
        return trainList;
    }
}
