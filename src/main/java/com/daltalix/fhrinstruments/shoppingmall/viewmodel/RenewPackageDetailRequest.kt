package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderRenewal

/**
 * Fetches renewal details for one order.
 */
suspend fun getRenewPackageDetail(
    orderId: String
): BaseResponse<OrderRenewal> {
    // The BaseResponse wrapper is returned as-is, with no status check or mapping here.
    return HttpRepo.homeHealthService.getRenewPackageDetail(orderId)
}
