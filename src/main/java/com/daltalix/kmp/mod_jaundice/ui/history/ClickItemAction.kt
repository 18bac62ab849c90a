/*
 * Turns a tap on one history record into a ClickItem intent sent to the view model.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordItem

/**
 * 列表项点击回调：monitorId 非空时发送 ClickItem 意图。
 */
internal class ClickItemAction(
    private val item: JaundiceRecordItem,
    private val viewModel: JaundiceRecordHistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        // If monitorId is null, the tap is ignored and no intent is sent.
        item.monitorId?.let { viewModel.onIntent(JaundiceRecordHistoryIntent.ClickItem(it)) }
    }
}
