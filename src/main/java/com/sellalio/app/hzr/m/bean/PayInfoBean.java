/*
 * Serializable holder pairing a payment ID with a coupon ID that defaults to an empty string.
 */
package com.sellalio.app.hzr.m.bean;

import java.io.Serializable;

public class PayInfoBean implements Serializable {
	public String payID;
	public String couponID="";
}
