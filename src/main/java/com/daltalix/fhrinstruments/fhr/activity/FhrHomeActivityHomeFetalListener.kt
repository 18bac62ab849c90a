/*
 * Handles the home-fetal dialog's action by branching on the activity's current orderStatus.
 * Status 5 opens the shopping mall with a fixed item name, 7 opens order details, and 9 submits an
 * order edit through the view model; any other status does nothing.
 */
package com.daltalix.fhrinstruments.fhr.activity

import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.http.FhrHomeViewModel
import com.daltalix.fhrinstruments.main.hospital.ShoppingMallActivity
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

class FhrHomeActivityHomeFetalListener internal constructor(
    private val activity: FhrHomeActivity,
    private val viewModel: FhrHomeViewModel
) : HomeFetalDialog.OnHomeFetalDialog {

    override fun goToHomeFetalDialog() {
        when (activity.orderStatus) {
            5 -> ShoppingMallActivity.start(activity, itemName = "胎心服务")
            // If monitorFetalOrderInfo or its oldOrderId is null, an empty id string is passed.
            7 -> OrderDetailsActivity.start(activity, activity.monitorFetalOrderInfo?.oldOrderId ?: "")
            9 -> {
                // Withdraws the pending refund request of the order
                val edit = InsertOrEdit()
                edit.status = 4
                edit.refuseReasons = "取消退款"
                // Prefers the loaded orderInfo's orderId and falls back to the activity's own
                // orderId when orderInfo or its id is null.
                edit.id = activity.orderInfo?.orderId ?: activity.orderId
                viewModel.insertOrEdit(edit)
            }
        }
    }
}
