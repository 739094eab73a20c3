/*
 * Adds no fields to CommontResult; callers check only its inherited status.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

public class CancelOrderResult extends CommontResult {
}
