/*
 * Reports a failed renew-package-detail request by passing its message to the toast helper.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

fun FillOrderViewModel.showRenewPackageDetailError(
    errorMsg: String,
    errorCode: Int,
    tip: Boolean
) {
    errorMsg.toast()
}
