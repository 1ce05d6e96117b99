/*
 * Date helpers that use the JVM's default time zone and locale: end of day, formatting with a new
 * SimpleDateFormat on each call, and strict parsing against three fixed patterns.
 */
package com.nordatia.base.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {

	/** convertToDate 可识别的格式 */
	private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	/**
	 * 当天的最后一毫秒
	 */
	public static Date getDayEnd(Date date) {
		// Keeps the calendar day and moves the time to 23:59:59.999 in the default zone, so 08:00
		// on some day becomes the last millisecond of that same day.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		calendar.set(Calendar.MILLISECOND, 999);
		return calendar.getTime();
	}

	public static String formatDate(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 字符串转日期，格式为 yyyy-MM-dd，可带 HH:mm 或 HH:mm:ss
	 */
	public static Date convertToDate(String str) {
		try {
			// The patterns are tried in order and rollovers such as month 13 are rejected; the
			// input is trimmed first, and null fails with NullPointerException before parsing.
			return org.apache.commons.lang3.time.DateUtils.parseDateStrictly(str.trim(), PATTERNS);
		} catch (ParseException e) {
			throw new IllegalArgumentException("not a date: " + str, e);
		}
	}
}
