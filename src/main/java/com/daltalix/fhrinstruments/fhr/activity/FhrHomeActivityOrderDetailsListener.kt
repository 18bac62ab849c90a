/*
 * Responds to the home-fetal dialog's action by opening order details for the monitor order's
 * oldOrderId, or an empty id when either is null.
 */
package com.daltalix.fhrinstruments.fhr.activity

import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

class FhrHomeActivityOrderDetailsListener internal constructor(
    private val activity: FhrHomeActivity
) : HomeFetalDialog.OnHomeFetalDialog {

    override fun goToHomeFetalDialog() {
        OrderDetailsActivity.start(activity, activity.monitorFetalOrderInfo?.oldOrderId ?: "")
    }
}
