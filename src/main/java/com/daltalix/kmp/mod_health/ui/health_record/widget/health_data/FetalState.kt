/*
 * Holds fetal display text and per-date statuses, all defaulting to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class FetalState(val title: String = "",
                               val unit: String = "",
                               val value: String = "",
                               val valueState: String = "",
                               val date: String = "",
                               val dateFetals: List<DateStatusValue> = emptyList()
) {
    /**
     * Unlike DietState, a blank value still counts as filled when dateFetals has any entry.
     */
    val isNotEmpty: Boolean
        get() = value.isNotBlank() || dateFetals.isNotEmpty()
}
