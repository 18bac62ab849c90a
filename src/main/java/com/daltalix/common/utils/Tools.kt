/*
 * Date and time helpers built on SimpleDateFormat with the default locale, creating a new
 * formatter on each call. When parse returns null, parseDate and parseDateToCalendar fall back to
 * the current time, while isTimeAfter returns false.
 */
package com.daltalix.common.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object ToolsKt {
    /**
     * The text must match the yyyy-MM-dd pattern, and the result is true only when both its year
     * and its day of year equal the current ones.
     */
    fun isToday(dateStr: String): Boolean {
        val date = parseDate(dateStr)

        val calendar1 = Calendar.getInstance()
        calendar1.time = date
        val calendar2 = Calendar.getInstance()
        //判断date是否是今天
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR)
    }
    fun parseDate(dateStr: String): Date {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateStr) ?: Date()
    }
    fun getCurrentHourMinute(): String {
        return SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())
    }
    /**
     * Compares times of day only. For example, "09:30" against "08:45" gives true, and equal times
     * give false.
     */
    fun isTimeAfter(time1: String, time2: String): Boolean {
        val simpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        val date1 = simpleDateFormat.parse(time1) ?: return false
        val date2 = simpleDateFormat.parse(time2) ?: return false
        return date1.after(date2)
    }

    /**
     * The pattern is supplied by the caller, and a null parse result gives a Calendar set to now.
     */
    fun parseDateToCalendar(dateStr: String, pattern: String): Calendar {
        val date = SimpleDateFormat(pattern, Locale.getDefault()).parse(dateStr) ?: Date()

        return Calendar.getInstance().apply {
            time = date
        }
    }

    fun getDateFromDate(date: Date): String {
        return SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
    }
}
