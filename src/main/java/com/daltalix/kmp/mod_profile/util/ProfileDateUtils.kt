/*
 * Converts between the last menstrual date, the due date and the current pregnancy week plus day
 * for the profile page, and reads and writes yyyy-MM-dd strings. Anything tied to now uses the
 * system clock in the device's default time zone, so week/day results and today-based reverse
 * conversions shift with the calendar day. The fixed-offset conversions depend only on their
 * input.
 */
package com.daltalix.kmp.mod_profile.util

import kotlin.time.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

/**
 * 我的档案页日期与孕周换算。
 * 日期字符串格式：yyyy-MM-dd，仅日期部分用于本页换算。
 */
object ProfileDateUtils {

    private const val DUE_DATE_OFFSET_DAYS = 280

    /** 当前系统日期 */
    fun today(): LocalDate =
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

    /** 当前日期时间格式化为 yyyy-MM-dd HH:mm */
    fun nowDateTime(): String {
        val dt = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Month, day, hour and minute are zero-padded to two digits, so month 3, day 7 at 9:05
        // produce "-03-07 09:05"; the year is printed as is.
        val month = dt.month.number.toString().padStart(2, '0')
        val day = dt.day.toString().padStart(2, '0')
        val hour = dt.hour.toString().padStart(2, '0')
        val minute = dt.minute.toString().padStart(2, '0')
        return "${dt.year}-$month-$day $hour:$minute"
    }

    /**
     * 将日期格式化为 yyyy-MM-dd。
     */
    fun format(date: LocalDate): String {
        val month = date.month.number.toString().padStart(2, '0')
        val day = date.day.toString().padStart(2, '0')
        return "${date.year}-$month-$day"
    }

    /** 从可能含时间部分的字符串解析出 LocalDate（取日期部分） */
    fun parse(value: String?): LocalDate? {
        if (value.isNullOrBlank()) return null
        // Only the text before the first space is parsed, so a value with a trailing time part
        // still yields its date; malformed text returns null instead of throwing.
        val dateStr = value.trim().substringBefore(' ')
        return kotlin.runCatching { LocalDate.parse(dateStr) }.getOrNull()
    }

    /** 末次月经 -> 预产期（+280 天） */
    fun dueDateFromLastMenstrual(lastMenstrual: LocalDate): LocalDate =
        lastMenstrual.plus(DUE_DATE_OFFSET_DAYS, DateTimeUnit.DAY)

    /** 预产期 -> 末次月经（-280 天） */
    fun lastMenstrualFromDueDate(dueDate: LocalDate): LocalDate =
        dueDate.plus(-DUE_DATE_OFFSET_DAYS, DateTimeUnit.DAY)

    /**
     * 根据末次月经日计算当前孕周+天。
     * @return (weeks, days)
     */
    fun weekAndDay(lastMenstrual: LocalDate): Pair<Int, Int> {
        // A last menstrual date after today would give a negative count, which is clamped to 0, so
        // the result is 0 weeks 0 days. Example: 45 elapsed days give 45 / 7 = 6 weeks and 45 % 7
        // = 3 days.
        val days = lastMenstrual.daysUntil(today()).coerceAtLeast(0)
        val weeks = days / 7
        val dayOfWeek = days % 7
        return weeks to dayOfWeek
    }

    /** 根据周+天反推末次月经日：今天 - (周*7+天) 天 */
    fun lastMenstrualFromWeekDay(week: Int, day: Int): LocalDate {
        // Inverse of weekAndDay for the same day: week 6, day 3 gives 6 * 7 + 3 = 45 days before
        // today.
        val totalDays = week * 7 + day
        return today().plus(-totalDays, DateTimeUnit.DAY)
    }

    /** 格式化为 "N周+M天" */
    fun formatWeekDay(week: Int, day: Int): String = "${week}周+${day}天"

    /** 日期 + 偏移天数 */
    fun plusDays(date: LocalDate, days: Int): LocalDate =
        date.plus(days, DateTimeUnit.DAY)

    /** 日期 + 偏移年数 */
    fun plusYears(date: LocalDate, years: Int): LocalDate =
        date.plus(years, DateTimeUnit.YEAR)
}
