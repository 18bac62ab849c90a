/*
 * Fetches one page of the shopping cart from the home health service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.ShoppingInfo

suspend fun getShoppingCartList(
    pageNum: Int,
    pageSize: Int,
): BaseResponse<ShoppingInfo> {
    // pageNum and pageSize pass through unchecked, so zero or negative values reach the server as
    // given.
    return HttpRepo.homeHealthService.getShoppingCartList(pageNum, pageSize)
}
