/*
 * Wraps one record and the view model as a no-argument click handler that sends ClickItem for that
 * record.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

import com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem

internal class ItemClickCallback(
    private val item: PressureRecordItem,
    private val viewModel: BloodPressureRecordHistoryViewModel,
) : () -> Unit {
    override fun invoke() {
        // A record without a monitorId ignores the click, so no intent and no navigation follow.
        item.monitorId?.let { monitorId ->
            viewModel.onIntent(BloodPressureRecordHistoryIntent.ClickItem(monitorId))
        }
    }
}
