/*
 * Immutable sport summary; every field defaults to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class SportState(
    val title: String = "",
    val unit: String = "",
    val sportDays: String = "",
    val avgSportConsume: String = "",
    val date: String = "",
    val dateSports: List<DateStatusValue> = listOf()
) {
    /**
     * Only sportDays counts, so whitespace-only text or a filled dateSports list alone reads as
     * empty.
     */
    fun isNotEmpty() = sportDays.isNotBlank()
}
