/*
 * Common status reply carrying a list of Practice items, null until setPracticeList is called.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class PracticeListResult extends CommontResult {
    private List<Practice> practiceList;

    public List<Practice> getPracticeList() {
        return practiceList;
    }

    public void setPracticeList(List<Practice> practiceList) {
        this.practiceList = practiceList;
    }
}
