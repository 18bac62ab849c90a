/*
 * Fetches one page of receiving addresses, holding the page number and size so the request can
 * later run as a parameterless suspend function.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.ReceiviAddress

/**
 * 收货地址管理
 */
internal class GetAddressListRequest
constructor(
    private val pageNum:Int,
    private val pageSize:Int
) : suspend () -> BaseResponse<ReceiviAddress> {
    // Both values go to the service unchanged, because no range check is done here.
    override suspend operator fun invoke(): BaseResponse<ReceiviAddress> {
        return HttpRepo.homeHealthService.getAddressList(pageNum, pageSize)
    }
}
