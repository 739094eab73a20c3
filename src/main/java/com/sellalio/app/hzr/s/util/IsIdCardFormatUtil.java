package com.sellalio.app.hzr.s.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 身份证号码校验: 18位(末位为ISO 7064 MOD 11-2校验码)或15位老号码, 出生日期须真实
 */
public class IsIdCardFormatUtil {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 有效时返回"", 否则返回错误信息
     */
    public static String IDCardValidate(String idCard) {
        if (idCard == null || idCard.length() == 0) {
            return "身份证号码不能为空";
        }
        String birth;
        if (idCard.length() == 15) {
            if (!idCard.matches("\\d{15}")) {
                return "15位身份证号码应全为数字";
            }
            birth = "19" + idCard.substring(6, 12);
        } else if (idCard.length() == 18) {
            if (!idCard.matches("\\d{17}[\\dXx]")) {
                return "18位身份证号码前17位应为数字, 最后一位为数字或X";
            }
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
            }
            if (CHECK_CODES.charAt(sum % 11) != Character.toUpperCase(idCard.charAt(17))) {
                return "身份证号码校验码错误";
            }
            birth = idCard.substring(6, 14);
        } else {
            return "身份证号码应为15位或18位";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            if (Integer.parseInt(birth.substring(0, 4)) < 1900 || date.after(new Date())) {
                return "身份证出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        return "";
    }
}
