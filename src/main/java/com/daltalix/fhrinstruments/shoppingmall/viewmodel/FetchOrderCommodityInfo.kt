/*
 * Asks the home health service for one order's commodity info and returns its response as is.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.ServerContentResult
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun FillOrderViewModel.fetchOrderCommodityInfo(orderId: String): BaseResponse<ServerContentResult> {
    return HttpRepo.homeHealthService.getOrderCommodityInfo(orderId);
}
