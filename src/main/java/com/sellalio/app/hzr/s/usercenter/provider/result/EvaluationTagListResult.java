/*
 * Common status reply that carries the available tags as a list of EvaluationTagList entries, each
 * an id and name pair.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class EvaluationTagListResult extends CommontResult {
    private List<EvaluationTagList> evaluationTagList;

    public List<EvaluationTagList> getEvaluationTagList() {
        return evaluationTagList;
    }

    public void setEvaluationTagList(List<EvaluationTagList> evaluationTagList) {
        this.evaluationTagList = evaluationTagList;
    }
}
