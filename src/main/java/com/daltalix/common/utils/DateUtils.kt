/*
 * Converts between date strings and Date with SimpleDateFormat in the default locale, creating a
 * fresh formatter on every call.
 */
package com.daltalix.common.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期字符串解析与格式化；无法解析或日期为空时返回 null / 空串
 */
object DateUtils {

    private fun format(date: Date?, pattern: String): String =
        date?.let { SimpleDateFormat(pattern, Locale.getDefault()).format(it) } ?: ""

    /**
     * "yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm" 或 "yyyy-MM-dd" 转 Date
     */
    fun StringToDate(str: String?): Date? {
        if (str.isNullOrBlank()) return null
        // The longest pattern is tried first because parse accepts a match that stops before the
        // end of the text. Trying "yyyy-MM-dd" first would read a full timestamp and silently drop
        // its time.
        for (pattern in arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")) {
            try {
                return SimpleDateFormat(pattern, Locale.getDefault()).parse(str)
            } catch (e: ParseException) {
            }
        }
        // Reached only when every pattern fails, for example when the text has no dash-separated
        // date.
        return null
    }

    /** yyyy-MM-dd */
    fun dateFormat(date: Date?): String = format(date, "yyyy-MM-dd")

    /** 当前时间 yyyy-MM-dd HH:mm:ss */
    fun dateFormat(): String = format(Date(), "yyyy-MM-dd HH:mm:ss")

    /** MM-dd */
    fun dateMonthDayFormat(date: Date?): String = format(date, "MM-dd")

    /** yyyy-MM-dd HH:mm */
    fun dateDetailFormat(date: Date?): String = format(date, "yyyy-MM-dd HH:mm")

    /**
     * 日期字符串是星期几：周日 … 周六
     */
    fun dateToWeek(str: String?): String {
        val date = StringToDate(str) ?: return ""
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes the array
        // starting at Sunday.
        return arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[calendar.get(Calendar.DAY_OF_WEEK) - 1]
    }

    /**
     * 毫秒时间戳按 pattern 格式化
     */
    fun getFormatTime(time: Long, pattern: String): String = format(Date(time), pattern)
}
