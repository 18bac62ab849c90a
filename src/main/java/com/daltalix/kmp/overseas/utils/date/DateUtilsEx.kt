/*
 * Converts between LocalDateTime values, millisecond timestamps and strings using the pattern
 * tokens yyyy, yy, MM, dd, HH, mm and ss and their one-letter forms. Formatting swaps tokens by
 * plain text replacement. Parsing reads each field at the character position of its token in the
 * pattern, so the source and the pattern must line up character for character.
 */
package com.daltalix.kmp.overseas.utils.date

import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 扩展函数：格式化日期字符串
 * @param format 日期格式字符串，例如：yyyy-MM-dd HH:mm:ss
 */
fun LocalDateTime.formatToDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return try {
        var result = format
        
        // Two-letter tokens are replaced before their one-letter forms, so "MM" becomes "03" for
        // March before the "M" pass runs, and that pass only sees unpaired letters.
        result = result
            .replace("yyyy", year.toString().padStart(4, '0'))
            .replace("yy", (year % 100).toString().padStart(2, '0'))
            .replace("MM", month.number.toString().padStart(2, '0'))
            .replace("M", month.number.toString())
            .replace("dd", day.toString().padStart(2, '0'))
            .replace("d", day.toString())
            .replace("HH", hour.toString().padStart(2, '0'))
            .replace("H", hour.toString())
            .replace("mm", minute.toString().padStart(2, '0'))
            .replace("m", minute.toString())
            .replace("ss", second.toString().padStart(2, '0'))
            .replace("s", second.toString())
        
        result
    } catch (e: Exception) {
        ""
    }
}

/**
 * 扩展函数：格式化时间戳（毫秒）
 * @param format 日期格式字符串
 */
fun Long.formatToDateString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    return try {
        // The millisecond count is read as an instant and shown in the device's current zone, so 0
        // gives "1970-01-01 00:00:00" only on a UTC device.
        Instant.fromEpochMilliseconds(this)
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .formatToDateString(format)
    } catch (e: Exception) {
        ""
    }
}

// 私有工具函数：从源字符串中根据格式提取对应位置的值
private fun extractValue(format: String, source: String, key: String): Int {
    // With format "yyyy-MM-dd" and source "2024-03-15", key "MM" sits at index 5, so "03" is read
    // and gives 3; a missing key, an index past the end or non-numeric text gives 0.
    val index = format.indexOf(key)
    if (index == -1 || index >= source.length) return 0
    
    // 提取对应位置的字符串，最多取 key.length 个字符
    val endIndex = minOf(index + key.length, source.length)
    val valueStr = source.substring(index, endIndex)
    
    return valueStr.toIntOrNull() ?: 0
}

// 扩展函数：根据指定格式解析日期字符串，超出范围的值使用默认值
@Suppress("NewApi")
fun String.formatToDate(format: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime {
    return try {
        // 提取各个时间单元
        val year = extractValue(format, this, "yyyy").takeIf { it != 0 } ?: 1970
        val month = (extractValue(format, this, "MM").takeIf { it != 0 } 
            ?: extractValue(format, this, "M").takeIf { it != 0 } 
            ?: 1).takeIf { it in 1..12 } ?: 1
        val day = (extractValue(format, this, "dd").takeIf { it != 0 } 
            ?: extractValue(format, this, "d").takeIf { it != 0 } 
            ?: 1).takeIf { it in 1..31 } ?: 1
        val hour = (extractValue(format, this, "HH").takeIf { it != 0 } 
            ?: extractValue(format, this, "H").takeIf { it != 0 } 
            ?: 0).takeIf { it in 0..23 } ?: 0
        val minute = (extractValue(format, this, "mm").takeIf { it != 0 } 
            ?: extractValue(format, this, "m").takeIf { it != 0 } 
            ?: 0).takeIf { it in 0..59 } ?: 0
        val second = (extractValue(format, this, "ss").takeIf { it != 0 } 
            ?: extractValue(format, this, "s").takeIf { it != 0 } 
            ?: 0).takeIf { it in 0..59 } ?: 0
        
        // 构建 LocalDateTime，确保日期有效
        try {
            // An impossible date such as "2023-02-30" throws, and it is rebuilt on day 1 as
            // 2023-02-01.
            LocalDateTime(year, month, day, hour, minute, second)
        } catch (e: IllegalArgumentException) {
            // 如果日期无效（例如 2月30日），使用该月的第一天
            LocalDateTime(year, month, 1, hour, minute, second)
        }
    } catch (e: Exception) {
        LocalDateTime(1970, 1, 1, 0, 0, 0)
    }
}
