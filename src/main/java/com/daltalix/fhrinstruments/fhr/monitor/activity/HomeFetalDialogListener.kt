package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalNotCancalDismissDialog
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

/**
 * Dialog handler that leaves the monitor screen and opens the order details screen.
 */
class HomeFetalDialogListener(private val activity: FhrMonitorActivity):HomeFetalNotCancalDismissDialog.OnHomeFetalDialog {
    override fun goToHomeFetalDialog() {
        activity.backActivity()
        // Uses the current order's id; when fhrMonitorOrderInfo or its orderId is null, it passes
        // an empty string.
        OrderDetailsActivity.start(activity, activity.fhrMonitorOrderInfo?.orderId ?: "")

    }
}
