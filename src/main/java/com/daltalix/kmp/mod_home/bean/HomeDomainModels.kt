/*
 * Pure helpers that turn raw home-screen values into display text: a platform and source
 * compatibility check, a subtitle chosen by content type, visitor counts scaled to 万, and due
 * dates made into yyyy-MM-dd from either epoch millis or date-like strings.
 */
package com.daltalix.kmp.mod_home.bean

import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 首页域内**纯计算**工具与规则。
 */

/** Android 平台上，来源为 apple 的运动健康数据视为不兼容。 */
fun isSportHealthSourceCompatible(platformName: String, source: String?): Boolean =
    !platformName.equals("android", true) || !source?.trim().equals("apple", true)

/**
 * 首页推荐知识副标题。
 * @param contentType 1 显示专家姓名与职称 / 3 显示课时数 / 4 显示专家姓名
 */
fun formatRecommendKnowledgeSubTitle(
    contentType: Int?,
    expertName: String?,
    expertTitle: String?,
    courseHours: Int?,
): String =
    when (contentType) {
        1 ->
            when {
                expertName.isNullOrBlank() -> ""
                expertTitle.isNullOrBlank() -> expertName
                else -> "$expertName | $expertTitle"
            }
        3 ->
            if (courseHours != null) "共${courseHours}课时" else ""
        4 ->
            expertName?.takeIf { it.isNotBlank() }?.let { "专家：$it" } ?: ""
        else -> ""
    }

/** 人数展示，超过 9999 时以「万」为单位保留一位小数。 */
fun formatVisitorsCount(count: Long): String =
    if (count > 9999) {
        // Adding 500 rounds to the nearest thousand, which is tenths of 万; for example 12345 gives
        // 12, shown as 1.2万.
        val scaled = (count + 500) / 1000
        "${scaled / 10}.${scaled % 10}万"
    } else {
        count.toString()
    }

/** 日期展示串，毫秒时间戳 → `yyyy-MM-dd`。 */
fun formatDueDate(rawDate: String?): String {
    if (rawDate.isNullOrBlank()) return ""
    val trimmed = rawDate.trim()
    val millis = trimmed.toLongOrNull()
    // Non-numeric or non-positive input is treated as a date string, and only its leading date
    // part is kept.
    if (millis == null || millis <= 0L) {
        return trimmed.normalizeSlashDateFormat()
    }
    return try {
        // The device's current time zone is used, so the same millis can give a different day on
        // another device.
        val dt = Instant.fromEpochMilliseconds(millis).toLocalDateTime(TimeZone.currentSystemDefault())
        val month = dt.month.number.toString().padStart(2, '0')
        val day = dt.day.toString().padStart(2, '0')
        "${dt.year}-$month-$day"
    } catch (_: Exception) {
        ""
    }
}

/** 前 10 位为 `yyyy-MM-dd` 或 `yyyy/MM/dd` 时，截取这 10 位并统一为 `yyyy-MM-dd`。 */
private fun String.normalizeSlashDateFormat(): String {
    if (length < 10) return this
    val head = substring(0, 10)
    // Only the separator positions are checked, not the digits, so mixed separators are also
    // accepted and unified to dashes.
    if (head[4] != '-' && head[4] != '/') return this
    if (head[7] != '-' && head[7] != '/') return this
    return head.replace('/', '-')
}
