package com.sellalio.app.hzr.s.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DateUtils {

	/**
	 * SimpleDateFormat is not thread-safe, so these shared instances must not be used from several
	 * threads at once.
	 */
	public static final SimpleDateFormat yyyyMMdd = new SimpleDateFormat("yyyyMMdd");
	public static final SimpleDateFormat yyMMdd = new SimpleDateFormat("yyyy年MM月dd日");
	
	
	/**
	 * "20160120"--->2016年01月20日
	 */
	public static String formatJobDate(String date) {
		String formatDate = "";
		try {
			formatDate = yyMMdd.format(yyyyMMdd.parse(date));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formatDate;
	}
}
