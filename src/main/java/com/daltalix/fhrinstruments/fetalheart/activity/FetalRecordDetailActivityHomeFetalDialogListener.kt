/*
 * Opens order details for the activity's monitor data when the home fetal dialog requests it.
 */
package com.daltalix.fhrinstruments.fetalheart.activity

import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalDialog
import com.daltalix.fhrinstruments.shoppingmall.activity.OrderDetailsActivity

internal class FetalRecordDetailActivityHomeFetalDialogListener(
  private val activity: FetalRecordDetailActivity,
) : HomeFetalDialog.OnHomeFetalDialog {
  override fun goToHomeFetalDialog() {
    // An empty id is used when the data or its orderId is null.
    val orderId = activity.monitorData?.orderId ?: ""
    OrderDetailsActivity.start(activity, orderId)
  }
}
