/*
 * Formats boundary numbers to one decimal and epoch-millisecond times as zero-padded Chinese
 * dates.
 */
package com.daltalix.kmp.mod_jaundice.ui.detail

import com.daltalix.kmp.overseas.utils.DateUtils
import com.daltalix.kmp.overseas.utils.StringUtils
import kotlinx.datetime.number

internal fun formatBoundary(value: Double?): String {
    // Null renders as zero in the same one-decimal shape.
    if (value == null) return "0.0"
    return with(StringUtils) { String.format("%.1f", value) }
}

internal fun formatChineseDate(recordTimeMillis: Long): String {
    // Non-positive times give blank text instead of a date.
    if (recordTimeMillis <= 0) return ""
    val dateTime = DateUtils.convertMillisToLocalDateTime(recordTimeMillis)
    val month = dateTime.month.number.toString().padStart(2, '0')
    val day = dateTime.day.toString().padStart(2, '0')
    return "${dateTime.year}年${month}月${day}日"
}
