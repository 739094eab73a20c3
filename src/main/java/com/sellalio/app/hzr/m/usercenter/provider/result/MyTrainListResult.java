/*
 * Reply mapping trainList to TrainInfo objects next to CommontResult's fields; a missing key
 * leaves the list null.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.bean.TrainInfo;
import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

import java.util.List;

public class MyTrainListResult extends CommontResult {
    private List<TrainInfo> trainList;

    public List<TrainInfo> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<TrainInfo> trainList) {
        this.trainList = trainList;
    }
}
