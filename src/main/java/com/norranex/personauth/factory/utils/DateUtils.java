/*
 * Formats and parses dates with SimpleDateFormat under Locale.CHINESE, using the pattern constants
 * below, and compares dates or describes their age relative to now. Each call builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads. The parsing
 * helpers never throw: on any failure they print the stack trace and return the current time, and
 * format returns an empty string instead. The isSameDay overloads chain from String to Date to
 * Calendar.
 */
package com.norranex.personauth.factory.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

	public static final String RECORD_PATTERN = "yyyy-MM-dd";

	public static final String DATE = "yyyy年MM月dd日";
	
	public static final String SIMPLE_DATE = "MM月dd日";
	
	public static final String SIMPLE_TIME = "HH时mm分";
	
	public static final String SIMPLE_DATE_TIME = "MM月dd日HH时mm分";

	public static final String DATE_EXTEND = "yyyy.MM.dd";

	public static final String DATE_NORMAL = "yyyyMMdd";

	/**
	 * These are fixed-length units in milliseconds. A month is taken as 31 days and a year as 12
	 * such months, which is 372 days, so the counts from formatFriendly are approximate.
	 */
	private final static long minute = 60 * 1000;// 1分钟
	private final static long hour = 60 * minute;// 1小时
	private final static long day = 24 * hour;// 1天
	private final static long month = 31 * day;// 月
	private final static long year = 12 * month;// 年

	public static Date parse(String strDate, String pattern) {
		SimpleDateFormat df = new SimpleDateFormat(pattern,Locale.CHINESE);
		try {
			return df.parse(strDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached on any parse failure, a null string included, so a caller cannot tell bad input
		// from the present moment.
		return new Date();
	}

	/**
	 * Reads strDate with the caller's pattern and always writes it back in the DATE pattern. An
	 * unreadable input therefore prints today's date.
	 */
	public static String formatStrDate(String strDate, String pattern) {
		Date date = parse(strDate, pattern);
		SimpleDateFormat df = new SimpleDateFormat(DATE,Locale.CHINESE);
		return df.format(date);
	}

	public static String getTime(Date date) {
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat(DATE,Locale.CHINESE);
		return format.format(date);
	}

	public static String getPointTime(Date date) {
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat(DATE_EXTEND,Locale.CHINESE);
		return format.format(date);
	}

	public static String getNormalTime(Date date) {
		Log.d("getTime()", "choice date millis: " + date.getTime());
		SimpleDateFormat format = new SimpleDateFormat(DATE_NORMAL,Locale.CHINESE);
		return format.format(date);
	}

	public static Date parseTime(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE,Locale.CHINESE);
		try {
			return format.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public static Date parsePoint(String date) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_EXTEND,Locale.CHINESE);
		try {
			return format.parse(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Date();
	}

	public static String format(Date date, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.CHINESE);
			return format.format(date);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned when the pattern is invalid or the date is null.
		return "";
	}

	public static boolean isSameDay(String strDate1, String strDate2) {
		if (strDate1 != null && strDate2 != null) {
			// DateFormat.parse ignores trailing text, so a string with a time after the date still
			// parses. An unparseable string becomes the current time and therefore matches today.
			Date date1 = DateUtils.parse(strDate1, "yyyy-MM-dd");
			Date date2 = DateUtils.parse(strDate2, "yyyy-MM-dd");
			return isSameDay(date1, date2);
		}
		return false;
	}

	public static boolean isSameDay(Date date1, Date date2) {
		if (date1 != null && date2 != null) {
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date1);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date2);
			return isSameDay(cal1, cal2);
		}
		return false;
	}

	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if (cal1 != null && cal2 != null) {
			// Compares era, year and day of year, all in the default time zone that
			// Calendar.getInstance uses.
			return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
		}
		return false;
	}

	public static String formatFriendly(Date date) {
		if (date == null) {
			return null;
		}
		// Example: 365 days ago is not over 372 days but is over 31, so the result is 365 / 31 =
		// 11 and the method returns 11个月前. Every test is strict, so exactly 60,000 ms, or any
		// future date with a negative diff, falls through to 刚刚.
		long diff = new Date().getTime() - date.getTime();
		long r = 0;
		if (diff > year) {
			r = (diff / year);
			return r + "年前";
		}
		if (diff > month) {
			r = (diff / month);
			return r + "个月前";
		}
		if (diff > day) {
			r = (diff / day);
			return r + "天前";
		}
		if (diff > hour) {
			r = (diff / hour);
			return r + "个小时前";
		}
		if (diff > minute) {
			r = (diff / minute);
			return r + "分钟前";
		}
		return "刚刚";
	}
}
