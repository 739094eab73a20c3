/*
 * Serializable pair of a jobs ID and a coupon ID for settling an order; both start null.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

/**
 * 订单结算bean类
 */
public class PayJobBean implements Serializable {
	public String jobsID;
	public String couponID;
}
