package com.daltalix.kmp.mod_mine.ui.health_report

fun parseReportDate(raw: String?): ReportDate? {
    val value = raw?.trim().orEmpty()
    if (value.isEmpty()) return null
    // Takes the first year-month-day match anywhere in the text. Single-digit month or day is
    // zero-padded, so 3 becomes 03.
    val match = Regex("""(\d{4})-(\d{1,2})-(\d{1,2})""").find(value) ?: return null
    val (year, month, day) = match.destructured
    return ReportDate(
        year = year,
        month = month.padStart(2, '0'),
        day = day.padStart(2, '0'),
    )
}
