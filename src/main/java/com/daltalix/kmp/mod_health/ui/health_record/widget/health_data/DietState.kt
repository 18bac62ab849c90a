/*
 * Holds diet display text and per-date statuses, all defaulting to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class DietState(val title: String = "",
                              val unit: String = "",
                              val dietDays: String = "",
                              val avgDietIntake: String = "",
                              val date: String = "",
                              val dateDiets: List<DateStatusValue> = emptyList()
) {
    /**
     * Decided by dietDays alone: a whitespace-only value means empty even with dateDiets entries.
     */
    val isNotEmpty: Boolean
        get() = dietDays.isNotBlank()
}
