/*
 * Formats a session start instant as the clock-in start time string, and the JvmName annotation
 * fixes the JVM class name these top-level members compile into.
 */
@file:JvmName("CoursePlayerViewModelKt")

package com.daltalix.kmp.mod_sport.ui.player

import kotlin.time.Instant

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private const val MIN_WORKOUT_SAVE_DURATION_MS = 60_000L

/** 按系统时区格式化为 yyyy-MM-dd HH:mm。 */
internal fun formatClockInStartTime(epochMillis: Long): String {
    // Uses the device's current time zone; each field is zero-padded to two digits, so month 3 and
    // minute 5 become 03 and 05.
    val localDateTime = Instant.fromEpochMilliseconds(epochMillis)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    val year = localDateTime.year.toString()
    val month = localDateTime.monthNumber.toString().padStart(2, '0')
    val day = localDateTime.dayOfMonth.toString().padStart(2, '0')
    val hour = localDateTime.hour.toString().padStart(2, '0')
    val minute = localDateTime.minute.toString().padStart(2, '0')
    return "$year-$month-$day $hour:$minute"
}
