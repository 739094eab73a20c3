/*
 * Static date helpers built on SimpleDateFormat: fixed-pattern formatters shared as static fields,
 * plus parsing to epoch milliseconds and a check for repeated days.
 */
package com.sellalio.app.hzr.s.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class DateUtils {

	public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat yyMMdd = new SimpleDateFormat("yyyy年MM月dd日");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	/**
	 * dates is "date time|date time|"; true if a date occurs twice.
	 */
	public static boolean dateIsRepetition(String dates) {
		Set<String> seen = new HashSet<String>();
		// split drops the trailing empty piece, so "d1 09:00|d1 14:00|" yields two items; both
		// keep "d1" before the space, the second add returns false and the method returns true.
		for (String item : dates.split("\\|")) {
			if (item.length() > 0 && !seen.add(item.split(" ")[0])) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 0 when date does not match pattern.
	 */
	public static long formatToLong(String date, String pattern) {
		try {
			return new SimpleDateFormat(pattern).parse(date).getTime();
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	
	/**
	 * "20160120"--->2016年01月20日
	 */
	public static String formatJobDate(String date) {
		String formatDate = "";
		try {
			// Only ParseException is caught, so a malformed date yields "" while a null date still
			// throws.
			formatDate = yyMMdd.format(yyyyMMdd.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatDate;
	}
}
