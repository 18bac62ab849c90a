/*
 * Parses and formats date and time text with a new SimpleDateFormat built on each call, and
 * converts hour:minute[:second] text into a count of seconds. The parsing methods return epoch
 * milliseconds or a Date. The formatting methods turn epoch milliseconds or the current clock into
 * text.
 */
package com.daltalix.fhrinstruments.fetalheart.utils;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.qiniu.android.utils.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

public class TimeUtils {

	/**
	 * Parses sTime with DEFAULT_PATTERN in the default time zone. If parsing fails, the stack
	 * trace is printed and the calendar keeps its initial value, so the current time in
	 * milliseconds is returned instead.
	 */
	public static long ParseTime2(String sTime){
		SimpleDateFormat format = new SimpleDateFormat(DEFAULT_PATTERN);
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(format.parse(sTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}

	/**
	 * Works like the one-argument form but takes a pattern chosen by the caller. For example,
	 * ("12:00:00", "HH:mm:ss") gives noon on 1970-01-01 in local time.
	 */
	public static long ParseTime2(String sTime, String pattern){
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		Calendar calendar = Calendar.getInstance();

		try {
			calendar.setTime(format.parse(sTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return calendar.getTimeInMillis();
	}

	public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String HHmmss = "HH:mm:ss";

	private static MediaPlayer mediaPlayer;

	//解析时分秒格式的时间
	public static Date getTime(String time) throws java.text.ParseException {
		// Only time fields are parsed, so the returned Date falls on 1970-01-01 in the default
		// zone, and malformed text throws ParseException.
		SimpleDateFormat format1 = new SimpleDateFormat(HHmmss);
		return format1.parse(time);
	}

	public static String getNowTime_new() {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date());
	}

	public static String formatTime(long dateTime, String formatString) {
		// A zero timestamp or an empty or null pattern yields an empty string rather than the
		// start of the epoch.
		if (dateTime==0||TextUtils.isEmpty(formatString)) return "";
		return new SimpleDateFormat(formatString.toString()).format(new Date(dateTime));
	}

	public enum TimeFormat {
		// @formatter:off
		SHORT_DATE_PATTERN_LINE("yyyy-MM-dd"),
		SHORT_DATE_PATTERN_SLASH("yyyy/MM/dd"),
		SHORT_DATE_PATTERN_DOUBLE_SLASH("yyyy\\MM\\dd"),
		SHORT_DATE_PATTERN_NONE("yyyyMMdd"),
		SHORT_TIME_PATTERN_LINE("HH:mm:ss"),
		SHORT_TIME_PATTERN_WITH_MILSEC_LINE("HH:mm:ss.SSS"),
		SHORT_TIME_PATTERN_NONE("HHmmss"),
		SHORT_TIME_PATTERN_WITH_MILSEC_NONE("HHmmssSSS"),

		LONG_DATETIME_PATTERN_LINE("yyyy-MM-dd HH:mm:ss"),
		LONG_DATETIME_PATTERN_SLASH("yyyy/MM/dd HH:mm:ss"),
		LONG_DATETIME_PATTERN_DOUBLE_SLASH("yyyy\\MM\\dd HH:mm:ss"),
		LONG_DATETIME_PATTERN_NONE("yyyyMMddHHmmss"),
		LONG_DATETIME_PATTERN_WITH_MILSEC_LINE("yyyy-MM-dd HH:mm:ss.SSS"),
		LONG_DATETIME_PATTERN_WITH_MILSEC_SLASH("yyyy/MM/dd HH:mm:ss.SSS"),
		LONG_DATETIME_PATTERN_WITH_MILSEC_DOUBLE_SLASH("yyyy\\MM\\dd HH:mm:ss.SSS"),
		LONG_DATETIME_PATTERN_WITH_MILSEC_NONE("yyyyMMddHHmmssSSS");
		// @formatter:on

		private transient DateTimeFormatter formatter;

		/**
		 * Each constant compiles its pattern into a DateTimeFormatter once, when the enum is
		 * initialised. The doubled backslash in source is a single literal backslash in the
		 * pattern.
		 */
		private TimeFormat(String pattern) {
			this.formatter = DateTimeFormatter.ofPattern(pattern);
		}
	}
	/**
	 * 时间转换为秒
	 */
	public static Integer stringToTime(String time) {
		if(StringUtils.isBlank(time)) {
			return null;
		}
		// Accepts hours 0-23 with an optional leading digit, then one or two colon groups of 0-59
		// whose tens digit is optional, so "9:5" matches.
		String pattern = "^(?:[01]{0,1}\\d|2[0-3])(?::[0-5]{0,1}\\d){1,2}$";
		if(!Pattern.matches(pattern, time))
			return null;
		String[] times = time.split(":");
		Integer sencond = null;
		// Two fields are read as hours and minutes, not minutes and seconds, so "1:30" gives 3600
		// + 1800 = 5400.
		if(times.length==2) {
			sencond = Integer.parseInt(times[0])*60*60+Integer.parseInt(times[1])*60;
		}
		// "01:02:03" gives 3600 + 120 + 3 = 3723, and the regex has already bounded each field
		// before parseInt runs.
		if(times.length==3) {
			sencond = Integer.parseInt(times[0])*60*60+Integer.parseInt(times[1])*60 + Integer.parseInt(times[2]);
		}
		return sencond;
	}
}
