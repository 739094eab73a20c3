package com.sellalio.app.hzr.s.util;

import android.util.Base64;

import java.security.MessageDigest;

/**
 * Base64 used to keep the stored login data out of plain sight, and MD5 for request tokens.
 */
public class SecurityUtils {

    public static String encryptBASE64(String data) {
        return Base64.encodeToString(data.getBytes(), Base64.NO_WRAP);
    }

    public static String decryptBASE64(String data) {
        return new String(Base64.decode(data, Base64.NO_WRAP));
    }

    public static String encodeByMD5(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
