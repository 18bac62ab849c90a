package com.daltalix.kmp.mod_weight.ui.history

/**
 * WeightRecordHistoryIntent — 体重记录历史页面用户意图
 *
 * 页面中所有用户可触发的操作都通过 Intent 表达。
 * 由 WeightRecordHistoryViewModel.onIntent 统一处理。
 */
sealed interface WeightRecordHistoryIntent {
    /**
     * Refresh — 用户触发刷新
     */
    data object Refresh : WeightRecordHistoryIntent

    /**
     * LoadMore — 滚动到列表底部，触发加载更多
     */
    data object LoadMore : WeightRecordHistoryIntent

    /**
     * ClickItem — 用户点击历史记录列表项
     *
     * @property monitorId 点击项的 monitorId，需导航至详情页
     */
    data class ClickItem(val monitorId: String) : WeightRecordHistoryIntent

    /**
     * ClickMonthHeader — 用户点击月份标题
     */
    data object ClickMonthHeader : WeightRecordHistoryIntent

    /**
     * ConfirmMonth — 用户在月份选择器中确认选择月份
     *
     * @property monthText 选中的月份
     */
    data class ConfirmMonth(val monthText: String) : WeightRecordHistoryIntent

    /**
     * DismissMonthPicker — 用户关闭月份选择器
     */
    data object DismissMonthPicker : WeightRecordHistoryIntent
}
