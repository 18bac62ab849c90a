/*
 * Suspending query for a page of taken coupons, narrowed by order, date, category service and
 * status.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * Unlike fetchCouponTakeListPage, this passes a fixed 1 as the fifth service argument.
 */
internal suspend fun fetchCouponTakeList(
    pageNum: Int,
    pageSize: Int,
    orderId: String?,
    nowDate: String?,
    categoryServiceId: String?,
    status: Int?
) = HttpRepo.homeHealthService.getCouponTakeList(
    pageNum, pageSize, orderId,
    nowDate, 1, categoryServiceId, status, true
)
