/*
 * Computes the allowed values for each column of a date-time picker bounded by two PickerTime
 * limits. A level narrows only when every higher-level choice equals the matching fields of a
 * limit. Callers therefore pick year, then month, day, hour, minute and second, passing the
 * earlier picks down. Away from a limit's exact path, each level returns its full range.
 */
package com.daltalix.kmp.overseas.ui.page.widget.picker

object LimitHelper {
    /**
     * Inclusive, and empty if min.year exceeds max.year.
     */
    fun getYears(min: PickerTime, max: PickerTime): List<Int> {
        return (min.year..max.year).toList()
    }

    /**
     * For example, with min month 3 and max month 10: min.year gives 3..12, max.year gives 1..10,
     * and when both years are the same the list is 3..10.
     */
    fun getMonths(y: Int, min: PickerTime, max: PickerTime): List<Int> {
        val start = if (y == min.year) min.month else 1
        val end = if (y == max.year) max.month else 12
        return (start..end).toList()
    }

    fun getDays(y: Int, m: Int, min: PickerTime, max: PickerTime): List<Int> {
        val start = if (y == min.year && m == min.month) min.day else 1
        val end = if (y == max.year && m == max.month) {
            max.day
        } else {
            // Month length comes from getDaysInMonth, so February follows the leap-year rule.
            getDaysInMonth(y, m)
        }
        return (start..end).toList()
    }

    fun getHours(y: Int, m: Int, d: Int, min: PickerTime, max: PickerTime): List<Int> {
        val start = if (y == min.year && m == min.month && d == min.day) min.hour else 0
        val end = if (y == max.year && m == max.month && d == max.day) max.hour else 23
        return (start..end).toList()
    }

    fun getMinutes(
        y: Int,
        m: Int,
        d: Int,
        h: Int,
        min: PickerTime,
        max: PickerTime,
        step: Int
    ): List<Int> {
        // For example, start 7 and end 59 with step 15 give 15, 30 and 45; step must be positive
        // for the remainder.
        val start = if (y == min.year && m == min.month && d == min.day && h == min.hour) min.minute else 0
        val end = if (y == max.year && m == max.month && d == max.day && h == max.hour) max.minute else 59
        // Only minutes that are a multiple of the step are offered
        return (start..end).filter { it % step == 0 }
    }

    fun getSeconds(
        y: Int,
        m: Int,
        d: Int,
        h: Int,
        minute: Int,
        min: PickerTime,
        max: PickerTime
    ): List<Int> {
        val start =
            if (y == min.year && m == min.month && d == min.day && h == min.hour && minute == min.minute) min.second else 0
        val end =
            if (y == max.year && m == max.month && d == max.day && h == max.hour && minute == max.minute) max.second else 59
        return (start..end).toList()
    }

    fun getDaysInMonth(year: Int, month: Int): Int {
        // Gregorian rule: 2000 is a leap year and 1900 is not.
        val isLeap = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0)
        return when (month) {
            2 -> if (isLeap) 29 else 28
            4, 6, 9, 11 -> 30
            else -> 31
        }
    }
}
