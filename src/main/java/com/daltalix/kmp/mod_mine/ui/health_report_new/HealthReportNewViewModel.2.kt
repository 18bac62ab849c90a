package com.daltalix.kmp.mod_mine.ui.health_report_new

import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem
import kotlin.text.Regex
import kotlin.text.padEnd
import kotlin.text.padStart

private const val PAGE_SIZE = 100

private const val MAX_PAGE_COUNT = 5

private const val MAX_REPORT_COUNT = 500

private const val UNKNOWN_MONTH_TITLE = "未知时间"

private val REPORT_TIME_REGEX = Regex("(\\d{4})-(\\d{1,2})-(\\d{1,2})(?:[T ](\\d{1,2}):(\\d{1,2}):(\\d{1,2}))?")

private val REPORT_MONTH_REGEX = Regex("(\\d{4})-(\\d{1,2})")

/**
 * Builds a 14-digit yyyyMMddHHmmss key so that plain string comparison follows time order.
 * Single-digit parts are zero-padded, and a date-only generateTime gives "000000" for the time
 * part.
 */
fun HealthReportNewItem.reportSortKey(): String {
    REPORT_TIME_REGEX.find(generateTime.orEmpty())?.destructured
        ?.let { (year, month, day, hour, minute, second) ->
            return year +
                month.padStart(2, '0') +
                day.padStart(2, '0') +
                hour.padStart(2, '0') +
                minute.padStart(2, '0') +
                second.padStart(2, '0')
        }

    // Falls back to the 8 date digits padded to 14 with zeros. Empty when no date is found, so
    // such items sort before all dated ones.
    return reportDateDigits().takeIf { it.isNotEmpty() }?.padEnd(14, '0').orEmpty()
}

fun HealthReportNewItem.reportDateText(): String {
    val digits = reportDateDigits()
    // digits is either empty or exactly 8 characters, so these substrings cannot go out of range.
    return if (digits.length > 0) {
        digits.substring(0, 4) + "-" +
            digits.substring(4, 6) + "-" +
            digits.substring(6, 8)
    } else {
        ""
    }
}

fun HealthReportNewItem.reportMonthKey(): String {
    REPORT_MONTH_REGEX.find(reportMonth.orEmpty())?.destructured
        ?.let { (year, month) ->
            return "$year-${month.padStart(2, '0')}"
        }

    // Takes "yyyy-MM" from the date text. Items with no usable month are grouped under
    // UNKNOWN_MONTH_TITLE.
    return reportDateText().take(7).takeIf { it.length == 7 } ?: UNKNOWN_MONTH_TITLE
}

/**
 * reportDate wins over generateTime. The result is always 8 digits or empty.
 */
private fun HealthReportNewItem.reportDateDigits(): String {
    REPORT_TIME_REGEX.find(reportDate.orEmpty())?.destructured
        ?.let { (year, month, day) -> return year + month.padStart(2, '0') + day.padStart(2, '0') }

    REPORT_TIME_REGEX.find(generateTime.orEmpty())?.destructured
        ?.let { (year, month, day) -> return year + month.padStart(2, '0') + day.padStart(2, '0') }

    return ""
}
