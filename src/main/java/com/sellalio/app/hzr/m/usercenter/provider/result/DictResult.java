/*
 * Pairs a dictionary entry's name with its color text through plain accessors; DictTableResult
 * holds a list of these.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

public class DictResult {
	/**
	 * 字典名称
	 */
	private String dictTableName;
	/**
	 * 字典颜色
	 */
	private String dictTableColor;

	public String getDictTableName() {
		return dictTableName;
	}

	public void setDictTableName(String dictTableName) {
		this.dictTableName = dictTableName;
	}

	public String getDictTableColor() {
		return dictTableColor;
	}

	public void setDictTableColor(String dictTableColor) {
		this.dictTableColor = dictTableColor;
	}

}
