/*
 * Builds request tokens by concatenating strings and hashing them with SecurityUtils.encodeByMD5.
 */
package com.sellalio.app.hzr.m.usercenter.utils;

import com.sellalio.app.hzr.s.util.SecurityUtils;

/**
 * Request tokens: MD5 hex of the joined fields.
 */
public class MD5Utils {

    public static String MD5(String data) {
        return SecurityUtils.encodeByMD5(data);
    }

    public static String getToken(String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String f : fields) {
            sb.append(f);
        }
        // No separators are added before the HZR suffix, so ("ab","c") and ("a","bc") give the
        // same token; getToken2 adds no suffix at all.
        return MD5(sb.append("HZR").toString());
    }

    public static String getToken2(String phone, String code) {
        return MD5(phone + code);
    }
}
