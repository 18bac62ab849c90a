/*
 * Converts dp and sp to pixels with the display density, and formats or parses dates with
 * SimpleDateFormat in the default locale and time zone. Every formatting method funnels into the
 * two private format overloads, and every parse goes through parseMillis or an inline
 * SimpleDateFormat. A new formatter is built per call, so no instance is shared between threads.
 */
package com.daltalix.common.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.daltalix.common.base.BaseApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 尺寸换算与日期格式化工具。日期按默认时区格式化，空日期返回空串。
 */
public class Tools {
    private static final String YMD = "yyyy-MM-dd";
    private static final String YMD_HM = "yyyy-MM-dd HH:mm";
    private static final String YMD_HMS = "yyyy-MM-dd HH:mm:ss";
    private static final String HM = "HH:mm";
    private static final String HMS = "HH:mm:ss";

    // ---------- 尺寸 ----------

    public static int dip2px(float dpValue) {
        // Uses the application instance, so no Context is needed, but that instance must already
        // exist.
        return dp2px(BaseApplication.instance, dpValue);
    }

    public static int dp2px(Context context, float dpValue) {
        // The result is rounded to the nearest pixel: 10.3 dp at density 1.5 is 15.45, giving 15.
        return Math.round(dpValue * context.getResources().getDisplayMetrics().density);
    }

    public static int sp2px(Context context, float spValue) {
        // Unlike dp, sp also scales with the user's font size setting.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics()));
    }

    // ---------- 数字 ----------

    /**
     * 补足两位，如 5 -> "05"
     */
    public static String formatNumber(int number) {
        // Digits follow the default locale, and a negative value keeps its sign, so -5 gives "-5".
        return String.format(Locale.getDefault(), "%02d", number);
    }

    /**
     * 保留一位小数
     */
    public static String SaveOneDecimaPoint(float value) {
        // The decimal separator follows the default locale, so some locales print 1,5 instead of
        // 1.5.
        return String.format(Locale.getDefault(), "%.1f", value);
    }

    /**
     * 两个字符串都不为空且相同
     */
    public static boolean isEquals(String a, String b) {
        // Two nulls or two empty strings give false, not true.
        return !TextUtils.isEmpty(a) && a.equals(b);
    }

    // ---------- 日期 -> 字符串 ----------

    private static String format(Date date, String pattern) {
        if (date == null) return "";
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static String format(long millis, String pattern) {
        // The Date built here is never null, so millisecond input always formats; 0 prints the
        // epoch in the local time zone.
        return format(new Date(millis), pattern);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getTime(Date date) {
        return format(date, YMD_HM);
    }

    public static String getTime(Date date, String pattern) {
        return format(date, pattern);
    }

    /** yyyy-MM */
    public static String getTimeMonth(Date date) {
        return format(date, "yyyy-MM");
    }

    /** yyyy年MM月 */
    public static String getTimeDateMonth(Date date) {
        return format(date, "yyyy年MM月");
    }

    /** MM月dd日 */
    public static String getTimeDate(Date date) {
        return format(date, "MM月dd日");
    }

    /** yyyy-MM-dd */
    public static String getYearMonthDayFromDate(Date date) {
        return format(date, YMD);
    }

    /** HH:mm */
    public static String getHourMinuteFromDate(Date date) {
        return format(date, HM);
    }

    /** 当前时间 HH:mm */
    public static String getHourAndMinuteTime() {
        return format(new Date(), HM);
    }

    /** 今天 yyyy-MM-dd */
    public static String getDataStringInOxygen() {
        return format(new Date(), YMD);
    }

    // ---------- 毫秒 -> 字符串 ----------

    public static String getTimeByMillion(long millis, String pattern) {
        return format(millis, pattern);
    }

    /** yyyy-MM-dd，毫秒为字符串，非数字返回空串 */
    public static String getTimeByMillions(String millis) {
        try {
            // Long.parseLong throws NumberFormatException for null as well as for non-numeric
            // text, so both give an empty string.
            return format(Long.parseLong(millis), YMD);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /** yyyy-MM-dd */
    public static String getYearByMillionTime(long millis) {
        return format(millis, YMD);
    }

    /** yyyy-MM-dd */
    public static String getYearByDay(long millis) {
        return format(millis, YMD);
    }

    /** MM-dd HH:mm */
    public static String getTimeByMillionMD(long millis) {
        return format(millis, "MM-dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm */
    public static String getYearMonthHourMin(long millis) {
        return format(millis, YMD_HM);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getTimeByYearMontherMins(long millis) {
        return format(millis, YMD_HM);
    }

    /** yyyy-MM-dd HH:mm */
    public static String getTimeByMillionsStr(long millis) {
        return format(millis, YMD_HM);
    }

    /** yyyy.MM.dd HH:mm */
    public static String getTimeByMillionsPointStr(long millis) {
        return format(millis, "yyyy.MM.dd HH:mm");
    }

    /** yyyy-MM-dd HH:mm:ss */
    public static String getYearMonthHourMinSecByTime(long millis) {
        return format(millis, YMD_HMS);
    }

    /** 时分秒 HH:mm:ss，拼在所选日期之后 */
    public static String getTimeByMillionTime(long millis) {
        return format(millis, HMS);
    }

    /** 时分秒 HH:mm:ss，拼在所选日期之后 */
    public static String getTimeByYearMonther(long millis) {
        return format(millis, HMS);
    }

    /** 年月日补足两位：yyyy-MM-dd */
    public static String getNowFormatDate(int year, int month, int day) {
        // The month is printed as given with no 0-based shift: (2024, 1, 5) gives 2024-01-05.
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
    }

    /** "2024-1-5" -> "2024-01-05"，无法解析时原样返回 */
    public static String getDateReplics(String date) {
        try {
            // Parsing is lenient, so out-of-range parts roll over (2024-13-01 becomes 2025-01-01),
            // and text after the date is ignored.
            return format(new SimpleDateFormat(YMD, Locale.getDefault()).parse(date), YMD);
        } catch (ParseException e) {
            return date;
        }
    }

    // ---------- 字符串 -> 日期 ----------

    /** yyyy-MM-dd HH:mm:ss 转毫秒，无法解析时返回当前时间 */
    public static long getStringDate(String date) {
        return parseMillis(date, YMD_HMS);
    }

    /** yyyy-MM-dd HH:mm 转毫秒，无法解析时返回当前时间 */
    public static long getStringDateMm(String date) {
        return parseMillis(date, YMD_HM);
    }

    private static long parseMillis(String date, String pattern) {
        try {
            Date d = new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
            // A null string ends in NullPointerException, which is caught along with
            // ParseException, so any failure yields the current time.
            return d != null ? d.getTime() : System.currentTimeMillis();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }

    /** yyyy-MM-dd 转 Date，无法解析时返回当前时间 */
    public static Date getDateByTimeStr(String date) {
        // On failure this is the current instant with its time of day, not a midnight.
        return new Date(parseMillis(date, YMD));
    }

    // ---------- 天数 ----------

    /** 今天 yyyy-MM-dd */
    public static String parseTimeStr() {
        return parseTimeStr(0);
    }

    /** 今天加 days 天，yyyy-MM-dd */
    public static String parseTimeStr(int days) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls months and years over, so January 31 plus 1 gives February 1; a negative
        // days value goes back.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), YMD);
    }

    /** date 加 days 天，yyyy-MM-dd */
    public static String parseTimeStr(String date, int days) throws ParseException {
        Calendar calendar = Calendar.getInstance();
        // Unlike the other parsers, a ParseException here reaches the caller.
        calendar.setTime(new SimpleDateFormat(YMD, Locale.getDefault()).parse(date));
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format(calendar.getTime(), YMD);
    }

    /**
     * 两个 yyyy-MM-dd 日期相差的天数，end 晚于 start 时为正
     */
    public static int daysBetween(String start, String end) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(YMD, Locale.getDefault());
        long time1 = sdf.parse(start).getTime();
        long time2 = sdf.parse(end).getTime();
        // Rounding absorbs daylight-saving days: a 23-hour day is 0.958 days and rounds to 1.
        return (int) Math.round((time2 - time1) / (1000.0 * 3600 * 24));
    }
}
