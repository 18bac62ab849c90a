/*
 * Packages deleting one receiving address as a parameterless suspend function that returns the
 * service's untyped BaseResponse.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo

/**
 * 删除收货地址管理
 */
internal class DeleteAddressByIdRequest
constructor(
    private val id:String
) : suspend () -> BaseResponse<Any> {
    // The id fixed at construction is sent on every invocation.
    override suspend operator fun invoke():BaseResponse<Any> {
        return HttpRepo.homeHealthService.deleteAddressById(id)
    }
}
