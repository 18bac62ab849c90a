/*
 * Suspending call for one hospital's coupon column list, always requested with the fixed key
 * "column_coupon" and the flag true.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchCouponColumnList(hospitalId: String?) = HttpRepo.homeHealthService.getCouponColumnList(
    hospitalId, "column_coupon", true
)
