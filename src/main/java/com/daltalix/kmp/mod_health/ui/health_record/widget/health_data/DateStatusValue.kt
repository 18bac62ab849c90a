/*
 * Pairs an optional integer status code with an optional date string.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class DateStatusValue(
    val status: Int? = null,
    val date: String? = null
)
