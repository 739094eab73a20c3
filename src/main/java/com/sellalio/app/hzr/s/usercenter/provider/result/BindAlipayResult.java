/*
 * Adds no fields to CommontResult; callers read only the inherited status.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class BindAlipayResult extends CommontResult {
}
