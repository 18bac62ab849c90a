/*
 * Renders one history row, chosen by its list index, as a Compose lazy item and turns a tap on the
 * card into a ClickItem intent on the view model.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem

internal class BloodSugarRecordItemContent(
    private val items: List<SugarRecordItem>,
    private val viewModel: BloodSugarRecordHistoryViewModel
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie inside items, or this lookup throws.
        val item = items[index]
        BloodSugarRecordHistoryItemCard(item = item) {
            // Taps on rows without a monitorId are ignored, and a missing record id is sent as an
            // empty sugarId.
            item.monitorId?.let {
                viewModel.onIntent(
                    BloodSugarRecordHistoryIntent.ClickItem(
                        monitorId = it,
                        sugarId = item.id.orEmpty()
                    )
                )
            }
        }
    }
}
