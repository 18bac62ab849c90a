/*
 * Immutable sugar reading summary; every field defaults to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class SugarState(
    val title: String = "",
    val value: String = "",
    val unit: String = "",
    val valueState: String = "",
    val date: String = "",
    val dateSugars: List<DateStatusValue> = listOf()
) {
    /**
     * Only value counts, so entries in dateSugars alone still read as empty.
     */
    fun isNotEmpty() = value.isNotBlank()
}
