/*
 * Reports a failed service-sheet-list request by passing its message to the toast helper.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

fun FillOrderViewModel.showServiceSheetListError(
    errorMsg: String,
    errorCode: Int,
    tip: Boolean
) {
    errorMsg.toast()
}
