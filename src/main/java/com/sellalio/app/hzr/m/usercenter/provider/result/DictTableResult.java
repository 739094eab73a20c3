/*
 * Wraps a list of DictResult entries; the list is null until set and is stored by reference.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import java.util.List;

public class DictTableResult {
	/**
	 * 字典列表
	 */
	private List<DictResult> dictTableList;

	public List<DictResult> getDictTableList() {
		return dictTableList;
	}

	public void setDictTableList(List<DictResult> dictTableList) {
		this.dictTableList = dictTableList;
	}
}
