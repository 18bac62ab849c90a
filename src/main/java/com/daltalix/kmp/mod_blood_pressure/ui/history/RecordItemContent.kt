/*
 * Renders one history card per lazy-list index and gives it a click handler that routes taps into
 * the view model.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem

internal class RecordItemContent(
    private val items: List<PressureRecordItem>,
    private val viewModel: BloodPressureRecordHistoryViewModel,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items' bounds, or this throws.
        val item = items[index]
        // Keyed on item and viewModel, the same callback instance survives recompositions, so the
        // card keeps a stable handler until the record or view model changes.
        val onItemClick = remember(item, viewModel) {
            ItemClickCallback(item, viewModel)
        }
        BloodPressureRecordHistoryItemCard(
            item,
            onItemClick,
        )
    }
}
