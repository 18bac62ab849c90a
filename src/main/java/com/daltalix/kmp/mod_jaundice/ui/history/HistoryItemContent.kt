/*
 * Draws one lazy-list row, picked by index, as a record card. The card's click handler is a
 * ClickItemAction that is kept across recompositions.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.mod_jaundice.bean.JaundiceRecordItem

/**
 * LazyColumn 列表项内容：按下标渲染记录卡片，点击回调随 item/viewModel 记忆。
 */
class HistoryItemContent(
    private val items: List<Any?>,
    private val viewModel: JaundiceRecordHistoryViewModel,
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Every entry reached by index must be a JaundiceRecordItem, or this cast throws.
        val item = items[index] as JaundiceRecordItem
        // Because it is keyed on item and viewModel, the card gets the same callback instance
        // until one of them changes, so no new lambda is made on each recomposition.
        val onClick = remember(item, viewModel) { ClickItemAction(item, viewModel) }
        JaundiceRecordHistoryItemCard(item = item, onClick = onClick)
    }
}
