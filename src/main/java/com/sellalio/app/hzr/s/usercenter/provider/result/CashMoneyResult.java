/*
 * Adds one field to the common status reply: cashMoneyTime, kept as an unparsed string.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class CashMoneyResult extends CommontResult {
    private String cashMoneyTime;

    public String getCashMoneyTime() {
        return cashMoneyTime;
    }

    public void setCashMoneyTime(String cashMoneyTime) {
        this.cashMoneyTime = cashMoneyTime;
    }
}
