package com.daltalix.kmp.mod.ovulation.ui.contract

/**
 * 排卵模块页面事件协议（Intent）。
 */
sealed interface OvulationIntent {
    /** 刷新页面数据。 */
    data object RefreshData : OvulationIntent
    /** 展开/收起AI分析详情。 */
    data object ToggleAiDetail : OvulationIntent
    /** 切换周期对比展开态。 */
    data object ToggleComparisonExpand : OvulationIntent
    /** 按偏移量 `delta` 切换周期。 */
    data class SwitchCycle(val delta: Int) : OvulationIntent
    /** 点击“新增试纸”。 */
    data object AddStrip : OvulationIntent
    /** 打开排卵提醒设置页。 */
    data object OpenReminder : OvulationIntent
    /** 查看指定试纸记录详情。 */
    data class OpenRecordDetail(val data: OvulationUiState.OvulationRecord) : OvulationIntent
}
