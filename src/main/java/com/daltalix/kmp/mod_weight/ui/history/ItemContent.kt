/*
 * Renders the history row at an index as a WeightRecordItem card with a remembered click callback.
 */
package com.daltalix.kmp.mod_weight.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.daltalix.kmp.mod_weight.bean.WeightRecordItem

internal class ItemContent(
    private val items: List<Any?>,
    private val viewModel: WeightRecordHistoryViewModel
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index] as WeightRecordItem
        // The callback is rebuilt only when the item or the viewModel changes, so recompositions
        // reuse the same callback.
        val onClick = remember(item, viewModel) { ClickItemAction(item, viewModel) }
        WeightRecordHistoryItemCard(item, onClick)
    }
}
