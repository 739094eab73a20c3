/*
 * Exposes the state field inherited from BaseResult through isState, for registration replies.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

public class RegistResult extends BaseResult {
    public boolean isState() {
        return state;
    }
}
