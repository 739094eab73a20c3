/*
 * Serializable holder for a price-adjustment rate and prompt text, both kept as strings, plus
 * public state and exception fields that callers read and write directly, without accessors.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class AddPriceBean implements Serializable{
    //调价提示
    private String addPriceRate;
    private String addPrompt;

    public boolean state;
    public String exception;

    public String getAddPriceRate() {
        return addPriceRate;
    }

    public void setAddPriceRate(String addPriceRate) {
        this.addPriceRate = addPriceRate;
    }

    public String getAddPrompt() {
        return addPrompt;
    }

    public void setAddPrompt(String addPrompt) {
        this.addPrompt = addPrompt;
    }
}
