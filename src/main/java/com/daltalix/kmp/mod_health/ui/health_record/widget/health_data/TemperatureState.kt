/*
 * Immutable temperature summary; every field defaults to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class TemperatureState(
    val title: String = "",
    val unit: String = "",
    val value: String = "",
    val valueState: String = "",
    val date: String = "",
    val dateTemperatures: List<DateAvgValue> = listOf()
) {
    /**
     * True for non-blank value or any dated average, so a blank value with one entry still counts.
     */
    fun isNotEmpty(): Boolean {
        return value.isNotBlank() || dateTemperatures.isNotEmpty()
    }
}
