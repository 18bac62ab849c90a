/*
 * Formats a millisecond timestamp as a Chinese year-month-day string, zero-padding month and day,
 * so March 7 becomes 03月07日.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

import com.daltalix.kmp.overseas.utils.DateUtils
import kotlinx.datetime.number

internal fun formatChineseDate(recordTimeMillis: Long): String {
    // Zero or negative timestamps give an empty string instead of a date.
    if (recordTimeMillis <= 0L) return ""
    val time = DateUtils.convertMillisToLocalDateTime(recordTimeMillis)
    return "${time.year}年${time.month.number.toString().padStart(2, '0')}月${time.day.toString().padStart(2, '0')}日"
}
