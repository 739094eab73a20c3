/*
 * Extends the User bean rather than CommontResult, adding a balance and two counters to the user's
 * fields.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

import com.sellalio.app.hzr.s.bean.User;

public class UserInfoResult extends User {
    /**
     * balance stays a string, so any arithmetic on the amount needs parsing first.
     */
    private String balance;
    /**
     * Both counts are ints that read 0 when the reply never sets them.
     */
    private int collectCount;
    private int trainCount;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getCollectCount() {
        return collectCount;
    }

    public void setCollectCount(int collectCount) {
        this.collectCount = collectCount;
    }

    public int getTrainCount() {
        return trainCount;
    }

    public void setTrainCount(int trainCount) {
        this.trainCount = trainCount;
    }
}
