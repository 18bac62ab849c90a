/*
 * Fetches order settlement data as an InsertOrEdit for the given order id, wrapped as a
 * parameterless suspend function over the home health service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.InsertOrEdit

/**
 * 订单结算
 */
internal class GetByOrderClearingIdOrOrderIdRequest
constructor(
   private val orderId:String
) : suspend () -> BaseResponse<InsertOrEdit> {
    // The stored orderId is passed as is to getByOrderClearingIdOrOrderId on each invocation.
    override suspend operator fun invoke():BaseResponse<InsertOrEdit>{
        return HttpRepo.homeHealthService.getByOrderClearingIdOrOrderId(orderId)
    }
}
