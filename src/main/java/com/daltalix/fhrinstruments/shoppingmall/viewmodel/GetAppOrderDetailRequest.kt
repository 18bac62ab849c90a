/*
 * Loads the detail of one order by its string id, returning BaseResponse<AppOrderDetail> from a
 * parameterless suspend function so callers need not hold the id.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.AppOrderDetail

/**
 * 订单详细
 */
internal class GetAppOrderDetailRequest
constructor(
    private val orderId:String
) : suspend () -> BaseResponse<AppOrderDetail> {
    // The service response is returned as is, without unwrapping or checking it.
    override suspend operator fun invoke():BaseResponse<AppOrderDetail> {
        return HttpRepo.homeHealthService.getAppOrderDetail(orderId)
    }
}
