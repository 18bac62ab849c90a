/*
 * Pairs a calendar date with its display label and formats the date as year-month-day text.
 */
package com.daltalix.kmp.mod_sport.ui.reservation

import kotlinx.datetime.LocalDate

data class ReservationDateOption(
    val date: LocalDate,
    val label: String,
) {
    /**
     * Month 3 and day 5 give "-03-05", while the year is appended unpadded.
     */
    val dateText: String
        get() = buildString {
            append(date.year)
            append('-')
            append(date.monthNumber.twoDigits())
            append('-')
            append(date.dayOfMonth.twoDigits())
        }
}
