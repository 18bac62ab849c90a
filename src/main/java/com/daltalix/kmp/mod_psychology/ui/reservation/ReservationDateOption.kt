/*
 * Pairs a calendar date with its display label and builds year-month-day text from the date.
 */
package com.daltalix.kmp.mod_psychology.ui.reservation

import kotlinx.datetime.LocalDate

data class ReservationDateOption(
    val date: LocalDate,
    val label: String
) {
    val dateText: String
        get() = "${date.year}-${date.monthNumber.twoDigits()}-${date.dayOfMonth.twoDigits()}"
}
