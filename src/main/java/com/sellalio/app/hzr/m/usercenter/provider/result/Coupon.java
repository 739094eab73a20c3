/*
 * Describes one coupon with its value, usage condition, validity window, identity, redeem code and
 * use flag, all held as strings behind plain getters and setters. Unlike the Serializable result
 * types beside it, this class implements no interface.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

public class Coupon {

	/**
	 * 优惠券金额
	 */
	private String couponAmount;
	/**
	 * 使用条件
	 */
	private String usedConditions;
	/**
	 * 使用开始时间
	 */
	private String uStartTime;
	/**
	 * 使用结束时间
	 */
	private String uEndTime;
	/**
	 * 优惠券类型ID
	 */
	private String couponID;
	/**
	 * 优惠券名称
	 */
	private String couponName;
	/**
	 * 优惠券兑换码
	 */
	private String redeemCode;
	/**
	 * 是否使用 0为未使用；1为已使用
	 */
	private String isUsed;

	public String getCouponID() {
		return couponID;
	}

	public void setCouponID(String couponID) {
		this.couponID = couponID;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public String getRedeemCode() {
		return redeemCode;
	}

	public void setRedeemCode(String redeemCode) {
		this.redeemCode = redeemCode;
	}

	/**
	 * The amount is text, so sums or comparisons require the caller to parse it first.
	 */
	public String getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(String couponAmount) {
		this.couponAmount = couponAmount;
	}

	public String getUsedConditions() {
		return usedConditions;
	}

	public void setUsedConditions(String usedConditions) {
		this.usedConditions = usedConditions;
	}

	/**
	 * The accessor names keep the field's lowercase u, hence getuStartTime and setuStartTime; the
	 * same holds for the end time.
	 */
	public String getuStartTime() {
		return uStartTime;
	}

	public void setuStartTime(String uStartTime) {
		this.uStartTime = uStartTime;
	}

	public String getuEndTime() {
		return uEndTime;
	}

	public void setuEndTime(String uEndTime) {
		this.uEndTime = uEndTime;
	}

	/**
	 * The flag is returned as stored text and is never parsed here, so an unexpected value passes
	 * through unchanged.
	 */
	public String getIsUsed() {
		return isUsed;
	}

	public void setIsUsed(String isUsed) {
		this.isUsed = isUsed;
	}
}
