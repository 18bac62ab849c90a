/*
 * Wraps a list item as a no-argument click callback that sends a ClickItem intent to the view
 * model, and does nothing when the item has no monitorId.
 */
package com.daltalix.kmp.mod_weight.ui.history

import com.daltalix.kmp.mod_weight.bean.WeightRecordItem

/**
 * ClickItemAction — 列表项点击回调
 *
 * monitorId 非空时向 ViewModel 发送 ClickItem 意图。
 */
internal class ClickItemAction(
    private val item: WeightRecordItem,
    private val viewModel: WeightRecordHistoryViewModel
) : () -> Unit {
    override fun invoke() {
        onClick()
    }
    fun onClick() {
        viewModel.onIntent(WeightRecordHistoryIntent.ClickItem(item.monitorId ?: return))
    }
}
