package com.sellalio.app.hzr.s.usercenter.provider.result;

/**
 * 通用返回：state 为 "true"/"false"，exception 为原因
 */
public class CommontResult {
    private String state;
    private String exception;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getException() {
        return exception;
    }

    public void setException(String exception) {
        this.exception = exception;
    }
}
