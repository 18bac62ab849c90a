package com.daltalix.kmp.mod_weight.ui.history

/**
 * WeightRecordHistorySideEffect — 体重记录历史页面副作用
 *
 * 一次性事件，由页面收集并处理。
 */
sealed interface WeightRecordHistorySideEffect {
    /**
     * NavigateToDetail — 跳转至体重记录详情页
     *
     * @property monitorId 目标记录的 monitorId
     */
    data class NavigateToDetail(val monitorId: String) : WeightRecordHistorySideEffect
}
