/*
 * Fetches the list of service sheets for one order through the home health service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.OrderServiceListBean

suspend fun getServiceSheetList(
    orderId: String
): BaseResponse<List<OrderServiceListBean>> {
    // The BaseResponse wrapper is returned without mapping or error checks.
    return HttpRepo.homeHealthService.getServiceSheetList(orderId)
}
