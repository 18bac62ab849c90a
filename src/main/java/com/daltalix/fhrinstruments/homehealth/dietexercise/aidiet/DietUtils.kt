/*
 * Stateless helpers for the diet screens: one opens system settings, the rest handle dates. Dates
 * arrive either as separate year, month and day integers with a 1-based month, or as "yyyy-MM-dd"
 * text, which setDateToCalendar turns into a Calendar at local midnight. checkDate labels a day as
 * yesterday, today or tomorrow relative to now, and daysBetween counts whole calendar days.
 * getFullWeekInfo combines these to build a Sunday-to-Saturday week with today flagged, and the
 * formatting helpers build "yyyy-MM" and "yyyy-MM-d" keys from picker values.
 */
package com.daltalix.fhrinstruments.homehealth.dietexercise.aidiet

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.homehealth.bean.WeekDateInfo
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DietUtils {



    /**
     * Opens the system notification settings for this app. If starting that screen throws, for
     * example when no activity handles the action, it falls back to the app's details page,
     * addressed by a package: URI.
     */
    fun goSettingNotice(activity: Activity) {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE",activity.packageName)
            intent.putExtra("android.provider.extra.CHANNEL_ID", activity.applicationInfo?.uid)
            intent.putExtra("app_package", activity.packageName)
            intent.putExtra("app_uid", activity.applicationInfo?.uid)
            activity.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity.packageName, null)
            activity.startActivity(intent)
        }
    }


    fun checkDate(year: Int, month: Int, day: Int): String {
        // 将输入的年份、月份和日期转换成 Calendar 对象
        val inputDateCalendar = Calendar.getInstance()
        // Only year, month and day are set, so the input calendar keeps the current time of day.
        // The difference to now is then close to a whole number of days, and rounding absorbs a
        // daylight-saving hour.
        inputDateCalendar[year, month - 1] = day

        // 获取当前日期
        val todayCalendar = Calendar.getInstance()

        // 计算日期差
        val daysDiff = Math.round((inputDateCalendar.timeInMillis - todayCalendar.timeInMillis).toDouble() / (1000 * 60 * 60 * 24))
        LogCommon.d(">>>","--------daysDiff:$daysDiff   inputime:${inputDateCalendar.timeInMillis}  todaytime:${todayCalendar.timeInMillis}")
        // 判断日期差，返回相应的字符串
        if (daysDiff == -1L) {
            return "昨天"
        } else if (daysDiff == 0L) {
            return "今天"
        } else if (daysDiff == 1L) {
            return "明天"
        }
        return "$year.$month.$day"
    }

    /**
     * Returns Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday.
     */
    fun getWeekdayNumber(year: Int, month: Int, day: Int): Int {
        val calendar = Calendar.getInstance()
        calendar.set(year, month - 1, day) // 注意：月份从0开始，所以要减1
        return calendar.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * The month is padded to two digits, so month 3 is written as "03".
     */
    fun getSelectDateMonthStr(selecteYear:Int, selecteMonth:Int): String {
        return "$selecteYear-${padZero(selecteMonth)}"
    }

    /**
     * Only the month is padded and the day is written as given, so day 5 stays "5". The yyyy-MM-dd
     * pattern in setDateToCalendar still parses it, because the fields are separated by dashes.
     */
    fun getSelectDateStr(selecteYear:Int, selecteMonth:Int, selectDay:Int): String {
        return "$selecteYear-${padZero(selecteMonth)}-${selectDay}"
    }

    fun padZero(value:Int): String {
        // padStart only adds zeros and never trims: 7 gives "07", 12 stays "12" and 123 stays
        // "123".
        return value.toString().padStart(2, '0')
    }

    fun setDateToCalendar(dateStr: String): Calendar {
        // Uses the default locale and SimpleDateFormat's default lenient parsing. Text that does
        // not match throws ParseException, while an out-of-range field such as a 13th month rolls
        // into the next year.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val date: Date = formatter.parse(dateStr) ?: throw IllegalArgumentException("Invalid date format");
        val calendar = Calendar.getInstance()
        // The returned calendar sits at local midnight of the parsed day.
        calendar.time = date
        return calendar
    }

    /**
     * Buckets how far the yyyy-MM-dd date lies before today. 7 to 29 days gives 1 and 30 to 89
     * gives 2. Under 7, including future dates whose count is negative, or 90 and over gives 0. A
     * date 45 days back returns 2.
     */
    fun getDateRange7or30or90(date:String):Int {
        val todayCalendar = Calendar.getInstance();
        // 转换历史日期为 Calendar 实例
        val historicalCalendar = setDateToCalendar(date);


        val days = daysBetween(historicalCalendar, todayCalendar);

        // The under-7 branch has no return of its own and reaches the final return 0.
        if (days < 7) {
            // 小于当前日期的7天
        } else if (days < 30) {
            // 小于当前日期的30天
            return 1
        } else if (days < 90) {
            // 小于当前日期的90天
            return 2
        } else {
            // 不符合上述条件
            return 0
        }

        return 0
    }

    // 计算两个日期之间的天数差
    private fun daysBetween(startDate: Calendar, endDate: Calendar): Int {
        // Cloning keeps the caller's calendars unchanged by the field resets below.
        val start = startDate.clone() as Calendar;
        val end = endDate.clone() as Calendar;

        // 清除时间部分，只保留日期
        start[Calendar.HOUR_OF_DAY] = 0;
        start[Calendar.MINUTE] = 0;
        start[Calendar.SECOND] = 0;
        start[Calendar.MILLISECOND] = 0;
        end[Calendar.HOUR_OF_DAY] = 0;
        end[Calendar.MINUTE] = 0;
        end[Calendar.SECOND] = 0;
        end[Calendar.MILLISECOND] = 0;

        // 计算差值
        val diffInMillis = end.timeInMillis - start.timeInMillis;
        // Dividing by one day in milliseconds and rounding turns a 23- or 25-hour daylight-saving
        // day into 1. The result is positive when endDate is later than startDate.
        return Math.round(diffInMillis / (1000.0 * 60 * 60 * 24)).toInt();
    }



    // 获取日期所在周（周日起）7天的日期数据，并判断是否为今天
    fun getFullWeekInfo(date: String): List<WeekDateInfo> {
        var selectCal = setDateToCalendar(date);
        val weekDates = mutableListOf<WeekDateInfo>();

        val startOfWeek = selectCal.clone() as Calendar;
        // The 0-based month of the selected date, used to mark week days that spill into the
        // neighbouring month.
        val curretnMonth = selectCal.get(Calendar.MONTH);
        // 设置周的开始为周日
        startOfWeek.setFirstDayOfWeek(Calendar.SUNDAY);
        // Setting DAY_OF_WEEK to the first weekday moves the calendar back to the Sunday of the
        // selected date's week. The Sunday-first setting must come before this call, or the
        // locale's own first weekday decides which week is meant.
        startOfWeek.set(Calendar.DAY_OF_WEEK, startOfWeek.firstDayOfWeek);

        for (i in 0 until 7) {
            val day = startOfWeek[Calendar.DAY_OF_MONTH];
            val month = startOfWeek[Calendar.MONTH] + 1;
            val year = startOfWeek[Calendar.YEAR];
            val weekday = startOfWeek[Calendar.DAY_OF_WEEK];
            // month 从1开始，Calendar.MONTH 从0开始
            val isCurrentMonth = month == curretnMonth + 1;



            // Receives the 1-based month computed above. Only the "今天" result marks the entry as
            // today.
            val checkDate = checkDate(year,month,day)

            // The two branches differ only in isCurrentDay.
            weekDates += if (checkDate.equals("今天")) {
                WeekDateInfo(
                    dayOfMonth = day
                    , month = month
                    , year = year
                    , week = weekday
                    , isCurrentMonth = isCurrentMonth
                    , isCurrentDay = true
                );
            } else {
                WeekDateInfo(
                    dayOfMonth = day
                    , month = month
                    , year = year
                    , week = weekday
                    , isCurrentMonth = isCurrentMonth
                    , isCurrentDay = false
                );
            }



            // Adding a day rolls month and year over, so a week that starts at the end of one
            // month continues into the next.
            startOfWeek.add(Calendar.DAY_OF_MONTH, 1);
        }

        return weekDates;
    }
}
