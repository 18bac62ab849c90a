/*
 * Turns a "yyyy-MM-dd HH:mm:ss" timestamp into a relative day label by comparing its date with
 * today's date in the system time zone.
 */
package com.daltalix.kmp.ai.utils

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.daysUntil
import kotlinx.datetime.toLocalDateTime
import kotlin.time.Clock

fun getDateStatusText(dateStr: String): String {
    // 输入格式如 yyyy-MM-dd HH:mm:ss
    val date = try {
        LocalDateTime.parse(dateStr.replace(" ", "T")).date
    } catch (e: Exception) {
        return "更早"
    }
    val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
    // daysUntil counts from the parsed date to today, so yesterday gives 1, and a future date
    // gives a negative count that falls to the else label.
    return when (date.daysUntil(today)) {
        0 -> "今天"
        1 -> "昨天"
        2 -> "前天"
        else -> "更早"
    }
}
