/*
 * Response bean holding two lists, FindTrains entries and FindEvent entries, each null until its
 * own setter runs, so one can be filled while the other stays null.
 */
package com.sellalio.app.hzr.m.bean;

import com.sellalio.app.hzr.s.bean.ResponseBean;
import java.util.List;

public class FindRBean extends ResponseBean {
    private List<FindTrains> trainList;
    private List<FindEvent> actList;

    public List<FindTrains> getTrainList() {
        return trainList;
    }

    public void setTrainList(List<FindTrains> trainList) {
        this.trainList = trainList;
    }

    public List<FindEvent> getActList() {
        return actList;
    }

    public void setActList(List<FindEvent> actList) {
        this.actList = actList;
    }
}
