/*
 * Maps the calendar's hour of day to meal codes 1 to 6, so hour 12 gives 3 and hour 20 gives 6.
 */
package com.daltalix.fhrinstruments.main.utils

import java.util.Calendar

fun Calendar.getTimeMealCode():Int{
    val hourOfDay = get(Calendar.HOUR_OF_DAY)
    return when {
        hourOfDay < 9 -> 1
        hourOfDay < 11 -> 2
        hourOfDay < 13 -> 3
        hourOfDay < 16 -> 4
        hourOfDay < 20 -> 5
        else -> 6
    }
}
