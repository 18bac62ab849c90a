/*
 * Fetches logistics data for one order by suspending on the shared home-health service and
 * returning its wrapped response unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsInfo

/**
 * 物流信息
 */
internal suspend fun getMkLogisticsList(orderId: String): BaseResponse<LogisticsInfo> {
    // The order id is passed through as given, with no check here.
    return HttpRepo.homeHealthService.getmkLogisticsList(orderId)
}
