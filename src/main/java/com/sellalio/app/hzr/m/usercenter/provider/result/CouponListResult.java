/*
 * Reply with Coupon entries under couponList on top of CommontResult; the list stays null if the
 * reply lacks that key.
 */
package com.sellalio.app.hzr.m.usercenter.provider.result;

import com.sellalio.app.hzr.s.usercenter.provider.result.CommontResult;

import java.util.List;

public class CouponListResult extends CommontResult {
    private List<Coupon> couponList;

    public List<Coupon> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<Coupon> couponList) {
        this.couponList = couponList;
    }
}
