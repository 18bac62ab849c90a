/*
 * Immutable weight summary; every field defaults to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class WeightState(
    val title: String = "",
    val value: String = "",
    val unit: String = "",
    val valueState: String = "",
    val date: String = "",
    val dateWeights: List<DateAvgValue> = listOf()
) {
    /**
     * Unlike the sugar and sport checks, the dated list alone also makes this non-empty.
     */
    fun isNotEmpty(): Boolean {
        return value.isNotBlank() || dateWeights.isNotEmpty()
    }
}
