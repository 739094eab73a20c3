package com.sellalio.app.hzr.m.usercenter.utils;

import com.sellalio.app.hzr.s.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransitionDate {

    /**
     * null when value does not match pattern.
     */
    public static Date StrToDate(String value, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(value);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * value reformatted from inFmt to outFmt; value itself when it does not parse.
     */
    public static String StrToStr(String value, String inFmt, String outFmt) {
        Date date = StrToDate(value, inFmt);
        return date == null ? value : new SimpleDateFormat(outFmt, Locale.CHINA).format(date);
    }

    /**
     * 0 when value does not parse.
     */
    public static long strToMills(String value, String fmt) {
        return DateUtils.formatToLong(value, fmt);
    }

    /**
     * millis in fmt; with friendly, times within the last day read as 刚刚 / N分钟前 / N小时前.
     */
    public static String sgmdate(String fmt, long millis, boolean friendly) {
        long diff = (System.currentTimeMillis() - millis) / 1000;
        if (friendly && diff >= 0 && diff < 24 * 3600) {
            if (diff < 60) {
                return "刚刚";
            }
            return diff < 3600 ? diff / 60 + "分钟前" : diff / 3600 + "小时前";
        }
        return new SimpleDateFormat(fmt, Locale.CHINA).format(new Date(millis));
    }
}
