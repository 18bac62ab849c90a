package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

/**
 * Unlike the other handlers, this one filters out one message before toasting.
 */
fun FillOrderViewModel.showShoppingCartPackageDetailError(
    errorMsg: String,
    errorCode: Int,
    tip: Boolean
) {
    // The "O0001" message is not shown to the user
    if (errorMsg != "O0001") {
        errorMsg.toast()
    }
}
