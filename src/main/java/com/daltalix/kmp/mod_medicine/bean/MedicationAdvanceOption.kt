/*
 * Reminder lead times before a dose. fromMinutes maps a stored minute count back to an option and
 * uses MINUTES_5 for null or unmatched values.
 */
package com.daltalix.kmp.mod_medicine.bean

/**
 * 用药提醒提前量。
 */
enum class MedicationAdvanceOption(val minutes: Int, val label: String) {
    MINUTES_5(5, "5分钟"),
    MINUTES_10(10, "10分钟"),
    MINUTES_15(15, "15分钟"),
    MINUTES_30(30, "30分钟");

    companion object {
        val defaults: List<MedicationAdvanceOption> = entries

        fun fromMinutes(minutes: Int?): MedicationAdvanceOption =
            entries.firstOrNull { it.minutes == minutes } ?: MINUTES_5
    }
}
