/*
 * Fetches the logistics information for one order by its id, returning the home health service
 * response unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.LogisticsInfo

internal suspend fun fetchLogisticsList(orderId: String): BaseResponse<LogisticsInfo> {
    return HttpRepo.homeHealthService.getLogisticsList(orderId)
}
