/*
 * Reports a failed shopping-cart-list request by passing its message to the toast helper.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

fun FillOrderViewModel.showShoppingCartListError(
    errorMsg: String,
    errorCode: Int,
    tip: Boolean
) {
    errorMsg.toast()
}
