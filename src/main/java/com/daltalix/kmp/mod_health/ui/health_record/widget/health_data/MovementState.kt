/*
 * Immutable display state for a movement record, holding text fields and dated entries, with every
 * field defaulting to empty.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class MovementState(
    val title: String = "",
    val unit: String = "",
    val actualValue: String = "",   // 数据值
    val validValue: String = "",    // 有效值
    val date: String = "",         // 日期
    val dateMovements: List<DateStatusValue> = emptyList()
) {
    /**
     * Only actualValue decides this, so whitespace such as "  " counts as empty even when
     * dateMovements has entries.
     */
    val isNotEmpty get() = actualValue.isNotBlank()
}
