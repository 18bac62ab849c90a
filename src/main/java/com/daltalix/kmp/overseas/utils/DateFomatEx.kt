/*
 * Parses and formats kotlinx-datetime LocalDateTime values using a small pattern language of
 * yyyy/yy/MM/M/dd/d/HH/H/mm/m/ss/s tokens. Parsing turns the pattern into an anchored regex and
 * maps each capture group back to its token. Formatting substitutes the tokens in the pattern with
 * zero-padded or unpadded numbers.
 */
package com.daltalix.kmp.overseas.utils

import kotlin.time.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * 将日期时间文本按指定格式解析为 [LocalDateTime]。
 * 内部将格式符号（如 yyyy/MM/dd/HH/mm/ss）转换为带捕获组的正则表达式，
 * 支持单数字或双数字的灵活解析；解析失败时返回当前系统时间。
 *
 * @param format 模板格式，支持 yyyy/yy/MM/M/dd/d/HH/H/mm/m/ss/s，默认 "yyyy-MM-dd HH:mm:ss"。
 * @return 解析成功返回对应的 [LocalDateTime]；失败返回 [Clock.System.now]。
 */
fun String.formatToLocalDateTime(format: String = "yyyy-MM-dd HH:mm:ss"): LocalDateTime {
    return try {
        // Longer tokens come before their shorter forms so that find picks "yyyy" over "yy" and
        // "MM" over "M" at the same position.
        val fields = listOf("yyyy", "yy", "MM", "M", "dd", "d", "HH", "H", "mm", "m", "ss", "s")
        val regexParts = StringBuilder()
        val fieldOrder = mutableListOf<String>()
        var i = 0
        while (i < format.length) {
            // For example, "yyyy-M-dd" becomes the regex ^(\d{4})\-(\d{1,2})\-(\d{2})$, and
            // fieldOrder becomes [yyyy, M, dd].
            val field = fields.find { format.startsWith(it, i) }
            if (field != null) {
                fieldOrder.add(field)
                val group = when (field) {
                    "yyyy" -> "(\\d{4})"
                    "yy", "MM", "dd", "HH", "mm", "ss" -> "(\\d{2})"
                    "M", "d", "H", "m", "s" -> "(\\d{1,2})" // 单数字或双数字
                    else -> ""
                }
                regexParts.append(group)
                i += field.length
            } else {
                val char = format[i]
                // Regex metacharacters in literal text are backslash-escaped so that separators
                // such as "." or "-" match only themselves.
                regexParts.append(if (char in "\\.[]{}()<>*+-=!?^$|") "\\$char" else char)
                i++
            }
        }
        // The ^ and $ anchors make the whole input match the pattern, not just part of it.
        val regex = Regex("^$regexParts$")
        val matchResult = regex.find(this) ?: return Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())

        // 初始化默认值
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // Year, month and day fall back to today's date and the time fields fall back to midnight
        // when the pattern lacks them.
        var year = now.year
        var month = now.month.number
        var day = now.day
        var hour = 0
        var minute = 0
        var second = 0

        // 根据捕获组填充字段
        fieldOrder.forEachIndexed { index, field ->
            val value = matchResult.groupValues[index + 1].toInt()
            when (field) {
                "yyyy" -> year = value
                "yy" -> year = 2000 + value // 假设 yy 代表 2000-2099
                "MM" -> month = value
                "M" -> month = value
                "dd" -> day = value
                "d" -> day = value
                "HH" -> hour = value
                "H" -> hour = value
                "mm" -> minute = value
                "m" -> minute = value
                "ss" -> second = value
                "s" -> second = value
            }
        }

        // Out-of-range values such as month 13 make this constructor throw, which the catch below
        // turns into the current time.
        LocalDateTime(year, month, day, hour, minute, second)
    } catch (e: Exception) {
        Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    }
}

fun LocalDateTime.formatToString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    // Each longer token is replaced before its one-letter form, so "MM" is consumed before the "M"
    // replacement runs.
    return format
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
}
