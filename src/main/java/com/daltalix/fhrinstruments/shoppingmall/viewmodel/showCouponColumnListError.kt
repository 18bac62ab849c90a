/*
 * Passes a coupon column list error message, possibly null, to the common toast helper.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.utils.toast

internal fun showCouponColumnListError(error: String?) {
    toast(error)
}
