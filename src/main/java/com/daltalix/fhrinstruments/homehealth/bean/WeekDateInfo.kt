/*
 * Holds one calendar day's date fields, with flags for the current month and today.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class WeekDateInfo(
    val dayOfMonth: Int,
    val month: Int,
    val year: Int,
    val week: Int,
    val isCurrentMonth: Boolean, // 是否当月
    val isCurrentDay: Boolean //是否是当天
)
