/*
 * Assembles the quoted key=value order string for the payment SDK. It combines the fixed merchant
 * constants, the caller's subject, body and price, and a fresh trade number.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * 支付宝订单信息
 */
public class ZFBPayUtils {

    /** 商户PID和收款账号(由支付宝分配) **/
    public static final String PARTNER = "";
    public static final String SELLER = "";
    public static final String NOTIFY_URL = "http://api.service.example:8080/hzrapi/alipayNotify.shtml";

    /** 生成交给PayTask.pay的订单串 **/
    public static String getOrderInfo(String subject, String body, String price) {
        // Values go in verbatim inside double quotes. price becomes total_fee as given, so the
        // caller formats it, and each call makes a new out_trade_no.
        return "partner=\"" + PARTNER + "\""
                + "&seller_id=\"" + SELLER + "\""
                + "&out_trade_no=\"" + getOutTradeNo() + "\""
                + "&subject=\"" + subject + "\""
                + "&body=\"" + body + "\""
                + "&total_fee=\"" + price + "\""
                + "&notify_url=\"" + NOTIFY_URL + "\""
                + "&service=\"mobile.securitypay.pay\""
                + "&payment_type=\"1\""
                + "&_input_charset=\"utf-8\""
                + "&it_b_pay=\"30m\"";
    }

    /** 商户订单号: 时间 + 随机数 **/
    private static String getOutTradeNo() {
        String key = new SimpleDateFormat("MMddHHmmss", Locale.getDefault()).format(new Date());
        // Ten timestamp digits plus an unpadded random number from 0 to 99999, giving trade
        // numbers 11 to 15 characters long.
        return key + new Random().nextInt(100000);
    }
}
