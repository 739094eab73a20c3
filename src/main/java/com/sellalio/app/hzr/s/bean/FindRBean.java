/*
 * A response bean that adds two lists, of FindTrains and of FindEvent entries, to ResponseBean.
 * Both fields stay null until they are set.
 */
package com.sellalio.app.hzr.s.bean;

import java.util.List;

public class FindRBean extends ResponseBean{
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
