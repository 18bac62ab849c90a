/*
 * Turns a comma-separated string of day numbers into a set of weekdays, with 1 meaning Monday
 * through 7 meaning Sunday.
 */
@file:JvmName("ActiveSchemeModelKt")

package com.daltalix.kmp.mod_sport.ui.exercise_home

import kotlinx.datetime.DayOfWeek

fun String?.parseTrainingDays(): Set<DayOfWeek> {
    // Null or blank input gives an empty set; bad or out-of-range entries are dropped, so " 1,
    // 3,x,9,1" yields {MONDAY, WEDNESDAY}.
    return this?.takeIf { it.isNotBlank() }?.split(",")?.mapNotNull {
        val day = it.trim().toIntOrNull()?.toDayOfWeek()
        day
    }?.toSet() ?: emptySet<DayOfWeek>()
}

private fun Int.toDayOfWeek(): DayOfWeek? {
    return when (this) {
        1 -> DayOfWeek.MONDAY
        2 -> DayOfWeek.TUESDAY
        3 -> DayOfWeek.WEDNESDAY
        4 -> DayOfWeek.THURSDAY
        5 -> DayOfWeek.FRIDAY
        6 -> DayOfWeek.SATURDAY
        7 -> DayOfWeek.SUNDAY
        else -> null
    }
}
