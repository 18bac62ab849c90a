/*
 * Turns a calendar-day status into a dot (0 GRAY, 1 YELLOW, 2 GREEN, any other value NONE). A
 * record counts as taken only when its status is 1.
 */
package com.daltalix.kmp.mod_medicine.bean

/**
 * 日历状态点：GRAY 有计划未服用，YELLOW 部分服用，GREEN 全部服用，NONE 无计划。
 */
enum class MedicationCalendarDot { NONE, GRAY, YELLOW, GREEN }

fun PharmacyCalendarDayBo.toDot(): MedicationCalendarDot = when (status) {
    0 -> MedicationCalendarDot.GRAY
    1 -> MedicationCalendarDot.YELLOW
    2 -> MedicationCalendarDot.GREEN
    else -> MedicationCalendarDot.NONE
}

/** 是否已打卡服用。 */
fun PharmacyRecordItemBo.isTaken(): Boolean = status == 1
