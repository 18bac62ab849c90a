/*
 * Keeps five picker selections (month, day, hour, minute, second) valid after their option lists
 * change, writing a replacement into each MutableIntState whose current value is missing from its
 * list. Each field is checked on its own with the same rule, so any list can be recomputed before
 * a single call.
 */
package com.daltalix.common.dialog

import androidx.compose.runtime.MutableIntState

internal fun clampSelections(
    months: List<Int>,
    days: List<Int>,
    hours: List<Int>,
    minutes: List<Int>,
    seconds: List<Int>,
    monthDelegate: MutableIntState,
    dayDelegate: MutableIntState,
    hourDelegate: MutableIntState,
    minuteDelegate: MutableIntState,
    secondDelegate: MutableIntState,
) {
    // A selection that is no longer offered falls back to the closest lower option, else the first one
    if (!months.contains(monthDelegate.intValue)) {
        // lastOrNull returns the last element not above the old value, which is the nearest lower
        // option only if the list is ascending. For example, options [3, 6, 9] turn 7 into 6, and
        // 1 into 3. The list must not be empty, because first() throws when nothing qualifies.
        monthDelegate.intValue.let { last ->
            monthDelegate.intValue = months.lastOrNull { it <= last } ?: months.first()
        }
    }

    if (!days.contains(dayDelegate.intValue)) {
        dayDelegate.intValue.let { last ->
            dayDelegate.intValue = days.lastOrNull { it <= last } ?: days.first()
        }
    }

    if (!hours.contains(hourDelegate.intValue)) {
        hourDelegate.intValue.let { last ->
            hourDelegate.intValue = hours.lastOrNull { it <= last } ?: hours.first()
        }
    }

    if (!minutes.contains(minuteDelegate.intValue)) {
        minuteDelegate.intValue.let { last ->
            minuteDelegate.intValue = minutes.lastOrNull { it <= last } ?: minutes.first()
        }
    }

    if (!seconds.contains(secondDelegate.intValue)) {
        secondDelegate.intValue.let { last ->
            secondDelegate.intValue = seconds.lastOrNull { it <= last } ?: seconds.first()
        }
    }
}
