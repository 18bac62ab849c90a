/*
 * Holds menstrual-cycle display values, which default to zero, false and the count text "0".
 */
package com.daltalix.kmp.mod_home.bean

data class HomeMenstrualMetric(
    val dayOfPeriod: Int = 0,
    val isMenstrual: Boolean = false,
    val nextPeriodDistance: Int = 0,
    val countText: String = "0",
    val prefixText: String = "",
)
