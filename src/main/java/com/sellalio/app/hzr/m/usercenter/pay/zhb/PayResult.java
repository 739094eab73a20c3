/*
 * Splits a raw payment reply on semicolons and keeps the braced values of the resultStatus and
 * result items. Any other item is ignored, and an empty or null input leaves both fields null.
 */
package com.sellalio.app.hzr.m.usercenter.pay.zhb;

import android.text.TextUtils;

/**
 * 支付宝返回结果: resultStatus={..};memo={..};result={..}
 */
public class PayResult {
	private String resultStatus;
	private String result;

	public PayResult(String rawResult) {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		for (String item : rawResult.split(";")) {
			if (item.startsWith("resultStatus={")) {
				resultStatus = getValue(item);
			} else if (item.startsWith("result={")) {
				result = getValue(item);
			}
		}
	}

	private String getValue(String item) {
		// Returns the text between the first "={" and the last "}", so resultStatus={42} yields
		// 42.
		return item.substring(item.indexOf("={") + 2, item.lastIndexOf("}"));
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
