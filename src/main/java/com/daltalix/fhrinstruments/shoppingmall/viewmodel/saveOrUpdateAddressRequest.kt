/*
 * Sends a shipping address through HttpRepo.homeHealthService.saveOrUpdateAddress and returns its
 * BaseResponse unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShippingAddress

/**
 * 保存或更新收货地址请求
 *
 * @return 返回结果
 */
suspend fun saveOrUpdateAddressRequest(shippingAddress: ShippingAddress): BaseResponse<ShippingAddress> {
    // No try/catch here, so any exception from the service reaches the caller.
    return HttpRepo.homeHealthService.saveOrUpdateAddress(shippingAddress)
}
