/*
 * Fetches one page of taken coupons with every filter argument, the fifth included, passed as
 * null.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchCouponTakeListPage(pageNum: Int, pageSize: Int) = HttpRepo.homeHealthService.getCouponTakeList(
    pageNum, pageSize, null,
    null, null, null, null, true
)
