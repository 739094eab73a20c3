/*
 * Common status reply with an allowCount and a list of EnergyPack items.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import java.util.List;

public class EnergyPackListResult extends CommontResult {
    /**
     * allowCount is kept as a string, so callers must parse it before doing any arithmetic.
     */
    private String allowCount;
    private List<EnergyPack> energyPackageList;

    public String getAllowCount() {
        return allowCount;
    }

    public void setAllowCount(String allowCount) {
        this.allowCount = allowCount;
    }

    public List<EnergyPack> getEnergyPackageList() {
        return energyPackageList;
    }

    public void setEnergyPackageList(List<EnergyPack> energyPackageList) {
        this.energyPackageList = energyPackageList;
    }
}
