/*
 * Fetches cart package detail using only an id.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrderList

suspend fun getShoppingCartPackageDetailByOrder(
    id: String,
): BaseResponse<PackageOrderList> {
    // Uses the one-argument form of getShoppingCartPackageDetail, unlike the five-argument
    // request.
    return HttpRepo.homeHealthService.getShoppingCartPackageDetail(id)
}
