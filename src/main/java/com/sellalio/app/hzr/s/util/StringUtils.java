/*
 * Provides small string helpers: empty and email checks, hex-to-byte decoding, and fixed lookup
 * tables. The tables map Chinese job names to short names or JobType labels, and member level
 * codes to level titles. Each lookup calls equals on a constant, so a null argument never throws
 * there and falls to the final branch.
 */
package com.sellalio.app.hzr.s.util;

import com.sellalio.app.hzr.s.enums.JobType;

public class StringUtils {

    
    /**
	 * 功能描述：判断字符串是否为空，如果为空的话返回true
	 * 
	 * @param str  字符串
	 * @return boolean  如果字符串为空的话返回true
	 */
	public static boolean isEmpty(String str) {
		// Only null and "" count as empty; a string of spaces such as " " returns false.
		if (str == null || "".equals(str))
			return true;
		else
			return false;
	}
	   /**
     * 是否是邮箱
     * 
     * @param str  字符串
     * @return boolean  如果字符串为邮箱，返回true，否则false
     */
    public static boolean isEmail(String str){
        String regex = "^[A-Za-z0-9._%+-]{1,40}@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";
        return str.matches(regex);
    }

	public static byte[] hexStringToByteArray(String s) {
		// Two characters make one byte, and odd length drops the last one. For example, "1F" gives
		// '1' shifted left 4 (0x10) OR 'F' (0xF), which is 31, while "ABC" gives the single byte
		// 0xAB. Characters outside 0-9, A-F and a-f add nothing, and pairs above 7F become
		// negative, so "FF" is -1.
		byte[] b = new byte[s.length() / 2];
		int k;
		char c;
		for (int i = 0; i < b.length; i++) {
			k = i * 2;
			b[i] = 0;
			c = s.charAt(k);
			if ('0' <= c && c <= '9') {
				b[i] |= (c - '0') << 4;
			} else if ('A' <= c && c <= 'F') {
				b[i] |= (c - 'A' + 10) << 4;
			} else if ('a' <= c && c <= 'f') {
				b[i] |= (c - 'a' + 10) << 4;
			}
			c = s.charAt(k + 1);
			if ('0' <= c && c <= '9') {
				b[i] |= c - '0';
			} else if ('A' <= c && c <= 'F') {
				b[i] |= c - 'A' + 10;
			} else if ('a' <= c && c <= 'f') {
				b[i] |= c - 'a' + 10;
			}
		}
		return b;
	}

    /**
     * 功能描述：将工作类型转换为缩写
     * 
     * @param jobType
     *            工作类型
     * @return 转换后的工作缩写
     */
    public static String getJobShortName(String jobType) {
        String result = "";
        if ("接送机接待".equals(jobType)) {
            result = "接机";
        } else if ("签到接待".equals(jobType)) {
            result = "签到";
        } else if ("会场服务".equals(jobType)) {
            result = "会务";
        } else if ("物料管理".equals(jobType)) {
            result = "物料";
        } else if ("会务导游".equals(jobType)) {
            result = "导游";
        } else if ("同声翻译".equals(jobType)) {
            result = "翻译";
        } else if ("小语种翻译".equals(jobType)) {
            result = "翻译";
        } else if ("会展礼仪".equals(jobType)) {
            result = "礼仪";
        } else if ("会展模特".equals(jobType)) {
            result = "模特";
        } else if ("会展主持人".equals(jobType)) {
            result = "主持";
        } else if ("会展促销".equals(jobType)) {
            result = "促销";
        } else if ("展会发单".equals(jobType)) {
            result = "发单";
        } else if ("展会导购".equals(jobType)) {
            result = "导购";
        } else if ("展会问卷调查".equals(jobType)) {
            result = "问卷";
        } else {
            // Any name not listed, including null, is returned unchanged. Both translation types
            // shorten to the same 翻译.
            result = jobType;
        }
        return result;
    }

    /**
     * 功能描述：根据工作名称获取工作类型标签
     * @param jobTypeName 工作名称
     * @return 工作类型标签
     */
    public static String getJobType(String jobTypeName) {
        String jobType = "";
        if ("接送机接待".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("签到接待".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("会场服务".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("物料管理".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("会务导游".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("同声翻译".equals(jobTypeName)) {
            jobType = JobType.FY.getLabel();
        } else if ("小语种翻译".equals(jobTypeName)) {
            jobType = JobType.FY.getLabel();
        } else if ("会展礼仪".equals(jobTypeName)) {
            jobType = JobType.YY.getLabel();
        } else if ("会展模特".equals(jobTypeName)) {
            jobType = JobType.YY.getLabel();
        } else if ("会展主持人".equals(jobTypeName)) {
            jobType = JobType.YY.getLabel();
        } else if ("会展促销".equals(jobTypeName)) {
            jobType = JobType.QT.getLabel();
        } else if ("展会发单".equals(jobTypeName)) {
            jobType = JobType.QT.getLabel();
        } else if ("展会导购".equals(jobTypeName)) {
            jobType = JobType.QT.getLabel();
        } else if ("展会问卷调查".equals(jobTypeName)) {
            jobType = JobType.QT.getLabel();
        } else if ("其他".equals(jobTypeName)) {
            jobType = JobType.QT.getLabel();
        } else if ("会务".equals(jobTypeName)) {
            jobType = JobType.HW.getLabel();
        } else if ("演艺".equals(jobTypeName)) {
            jobType = JobType.YY.getLabel();
        } else if ("翻译".equals(jobTypeName)) {
            jobType = JobType.FY.getLabel();
        } else {
            // Unknown names, null included, fall back to the QT label, as the explicit 其他 case
            // also does. The short names 会务, 演艺 and 翻译 are accepted as well.
            jobType = JobType.QT.getLabel();
        }
        return jobType;
    }

    /**
     * 根据会员等级获取等级描述
     * 
     * @return 等级描述
     */
    public static String getMemberLevel(String memberLevelInt) {
        String memberLevel = "";
        // Codes are compared as exact strings, so "01" or " 1" is not level 1 and gives the
        // default 不限.
        if ("1".equals(memberLevelInt)) {
            memberLevel = "会小白";
        } else if ("2".equals(memberLevelInt)) {
            memberLevel = "会小工";
        } else if ("3".equals(memberLevelInt)) {
            memberLevel = "会专员";
        } else if ("4".equals(memberLevelInt)) {
            memberLevel = "会经理";
        } else {
            // 默认等级描述
            memberLevel = "不限";
        }
        return memberLevel;
    }
}
