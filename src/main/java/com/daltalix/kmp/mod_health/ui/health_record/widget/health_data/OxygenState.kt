/*
 * Immutable display state for blood oxygen, holding an average, its state text and dated averages.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class OxygenState(
    val title: String = "",   // 显示的名字
    val unit: String = "",    // 单位
    val value: String = "",   // 平均值
    val valueState: String = "",   // 各个等级、状态 值
    val date: String = "",         // 日期
    val dateOxygens: List<DateAvgValue> = emptyList() // 平均值数据列表
) {
    /**
     * Either a non-blank value or at least one dated average is enough to count as filled.
     */
    val isNotEmpty get() = value.isNotBlank() || dateOxygens.isNotEmpty()
}
