/*
 * Empty subtype; only the CommontResult fields of the reply are read.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

public class UpdateCompanyResult extends CommontResult {
}
