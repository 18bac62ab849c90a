/*
 * Immutable display state for blood pressure, keeping the high and low dated averages in separate
 * lists.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class PressureState(
    val title: String = "",   // 显示的名字
    val value: String = "",   // 平均值
    val unit: String = "",    // 单位
    val valueState: String = "",   // 各个等级、状态 值
    val date: String = "",         // 日期
    val dateHighAvgData: List<DateAvgValue> = emptyList(), // 平均值数据列表
    val dateLowAvgData: List<DateAvgValue> = emptyList() // 平均值数据列表
) {
    /**
     * The value field is ignored here, and one non-empty list is enough, so only high or only low
     * averages still count as filled.
     */
    val isNotEmpty get() = dateHighAvgData.isNotEmpty() || dateLowAvgData.isNotEmpty()
}
