/*
 * Holds one hired user's profile and order id as public fields, plus the inherited status fields,
 * and answers whether the user has been evaluated.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

/**
 * 用户基本信息
 * 
 */
public class EmployUser extends BaseResult {
	/** 身份证号码 */
	public String mxNo;

	/** 用户ID */
	public String accountID;

	/** 真实姓名 */
	public String realName;

	/** 年龄 */
	public String age;

	/** 体重 */
	public String weight;

	/** 身高 */
	public String height;

	/** 实操时长 */
	public String practicalExperience;

	/** 用户头像 */
	public String headPic;

	public String orderId;

	/**
	 * 是否评价过
	 */
	public String isEvaluation;

	/**
	 * True only when isEvaluation equals "1"; equals is called on the field, so the field must be
	 * non-null first.
	 */
	public boolean isEvaluation() {
		return isEvaluation.equals("1");
	}
}
