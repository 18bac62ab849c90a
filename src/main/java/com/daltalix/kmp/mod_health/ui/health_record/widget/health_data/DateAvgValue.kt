/*
 * Pairs an optional date string with an optional average value.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class DateAvgValue(
    val date: String? = null,
    val avgValue: Float? = null
)
