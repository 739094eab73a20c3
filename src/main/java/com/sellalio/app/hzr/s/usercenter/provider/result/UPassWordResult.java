/*
 * Common status reply extended with one passWord string and its accessors.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class UPassWordResult extends CommontResult {
    private String passWord;

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }
}
