/*
 * Requests payment data for an order from the shared service, passing the order id, pay type and
 * description through unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.WeChatPay
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 订单微信支付
 */
internal suspend fun orderPay(
    orderId: String,
    payType: Int,
    description: String
): BaseResponse<WeChatPay> {
    // The response carries WeChatPay data inside BaseResponse.
    return HttpRepo.homeHealthService.orderPay(orderId, payType, description)
}
