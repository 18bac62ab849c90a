/*
 * Converts between LocalDate and the text forms the records use: zero-padded year-month-day
 * strings and Chinese month and day labels. It also gives today's date in the system time zone.
 * toLocalDateOrNull first cuts a record date down to its leading year-month-day part and then
 * builds the date.
 */
@file:JvmName("MenstrualRecordManagerKt")

package com.daltalix.kmp.mod_menstrual_record.domain

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import kotlin.jvm.JvmName
import kotlin.time.Clock
import kotlin.time.ExperimentalTime

fun LocalDate.toYmd(): String {
    val m = month.number.toString().padStart(2, '0')
    val d = day.toString().padStart(2, '0')
    return "${year}-$m-$d"
}

fun LocalDate.toCnMonthDay(): String {
    return month.number.toString().padStart(2, '0') + "月" + day.toString().padStart(2, '0') + "日"
}

fun LocalDate.toCnYearMonth(): String {
    return "${year}年${month.number.toString().padStart(2, '0')}月"
}

/**
 * Requires dashes at indexes 4 and 7 and keeps the first 10 characters, so any trailing time part
 * is dropped.
 */
fun String.normalizeToYmd(): String? {
    val t = trim()
    if (t.length >= 10 && t[4] == '-' && t[7] == '-') return t.substring(0, 10)
    return null
}

fun String.toLocalDateOrNull(): LocalDate? {
    // runCatching turns non-numeric parts, or impossible dates such as month 13, into null.
    return runCatching {
        val ymd = normalizeToYmd() ?: return null
        val parts = ymd.split("-")
        LocalDate(parts[0].toInt(), parts[1].toInt(), parts[2].toInt())
    }.getOrNull()
}

/** 系统默认时区下的今天日期，用于排卵日预测 */
@OptIn(ExperimentalTime::class)
fun todayLocalDate(): LocalDate {
    return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
}
