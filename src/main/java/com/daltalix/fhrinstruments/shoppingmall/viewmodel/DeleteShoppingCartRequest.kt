/*
 * Removes a cart item by its integer serial number through the home health service, exposed as a
 * parameterless suspend function.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 移除购物车商品
 */
internal class DeleteShoppingCartRequest
constructor(
    private val serialNumber:Int
) : suspend () -> BaseResponse<Any> {
    // Repeated invocations resend the same serial number.
    override suspend operator fun invoke():BaseResponse<Any> {
        return HttpRepo.homeHealthService.deleteShoppingCart(serialNumber)
    }
}
