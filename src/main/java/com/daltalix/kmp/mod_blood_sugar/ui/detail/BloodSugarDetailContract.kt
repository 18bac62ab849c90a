/*
 * Formats values for the blood sugar detail screen: record timestamps become year-month-day text
 * and numbers become one-decimal strings.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

import com.daltalix.kmp.overseas.utils.DateUtils
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.number
import kotlin.math.roundToInt

fun formatChineseDate(recordTimeMillis: Long): String {
    // Zero or negative timestamps give an empty string rather than an epoch date.
    if (recordTimeMillis <= 0L) return ""
    val d = DateUtils.convertMillisToLocalDateTime(recordTimeMillis)
    val month = d.month.number.toString().padStart(2, '0')
    val day = d.day.toString().padStart(2, '0')
    return "${d.year}年${month}月${day}日"
}

// Rounds to one decimal place and formats as "int.decimal"
internal fun formatBoundary(value: Double): String {
    // Rounding is done in tenths, so 2.46 becomes 25 and prints "2.5", while 3.0 prints "3.0".
    val text = (value * 10).roundToInt()
    val intPart = text / 10
    val decimalPart = text % 10
    return "$intPart.$decimalPart"
}
