/*
 * Common status reply carrying a list of Collect items; the list holds null until setCollectList
 * is called.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class CollectListResult extends CommontResult {
    private List<Collect> collectList;

    public List<Collect> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<Collect> collectList) {
        this.collectList = collectList;
    }
}
