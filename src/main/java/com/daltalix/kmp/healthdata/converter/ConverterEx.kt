/*
 * Formats an epoch-millisecond timestamp for display, reading both it and the current moment in
 * the system default time zone and picking one of three layouts by comparing their dates and
 * years.
 */
package com.daltalix.kmp.healthdata.converter

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 格式化健康数据时间
 * millTime  时间戳
 * Android 拉取最新数据的时间显示规则：
 * 1.当天时间：显示“今天 + 时间”；2.今年内时间：显示“月-日 + 时间”；3.非今年时间：显示“年-月-日”.
 */
fun formatHealthDataMillsTime(millTime: Long?): String {

    // Null and 0 both mean no timestamp and give an empty string.
    if (millTime == null || millTime == 0L) {
        return ""
    }

    val zone = TimeZone.currentSystemDefault()

    val time = Instant.fromEpochMilliseconds(millTime)
        .toLocalDateTime(zone)

    val todayDate = Clock.System
        .now()
        .toLocalDateTime(zone)

    val formatYear = time.year.toString().padStart(4, '0')
    val formatMonth = time.month.number.toString().padStart(2, '0')
    val formatDay = time.day.toString().padStart(2, '0')
    val formatHour = time.hour.toString().padStart(2, '0')
    val formatMinute = time.minute.toString().padStart(2, '0')


    // For example, 5 March 08:07 in the current year but not today gives "03-05 08:07", and the
    // same moment in an earlier year gives only the date.
    return if (time.date == todayDate.date) {
        "今天 $formatHour:$formatMinute"
    } else if (time.year == todayDate.year) {
        "$formatMonth-$formatDay $formatHour:$formatMinute"
    } else {
        "$formatYear-$formatMonth-$formatDay"
    }
}
