/*
 * Holds one internship entry with a title and a time, both plain text.
 */
package com.sellalio.app.hzr.s.usercenter.provider.result;

/**
 * 实习经历
 *
 */
public class Practice {

	// 职位名称
	private String practiceTitle;
	// 时间
	private String practiceTime;

	/**
	 * The time is free text, so sorting entries by it compares strings unless the caller parses it
	 * first.
	 */
	public String getPracticeTime() {
		return practiceTime;
	}

	public void setPracticeTime(String practiceTime) {
		this.practiceTime = practiceTime;
	}

	public String getPracticeTitle() {
		return practiceTitle;
	}

	public void setPracticeTitle(String practiceTitle) {
		this.practiceTitle = practiceTitle;
	}

}
