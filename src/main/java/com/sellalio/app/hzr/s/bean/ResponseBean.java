/*
 * Serializable base for the typed responses, holding state and exception as plain strings.
 */
package com.sellalio.app.hzr.s.bean;

import java.io.Serializable;

/**
 * Reply envelope of both halves: state ("true"/"false") and the error text.
 */
public class ResponseBean implements Serializable {

    /**
     * Kept fixed so the serialized form doesn't depend on a hash computed from the class shape.
     */
    private static final long serialVersionUID = 1L;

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
