/*
 * Shows the expert value list error text as a toast message.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal fun FillOrderViewModel.showPackageExpertValueListError(response: String) {
    toast(response)
}
