/*
 * Fetches cart package detail for a given hospital, order type, parent and address, forwarding
 * every argument to the service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.PackageOrderList

suspend fun getShoppingCartPackageDetail(
    id: String,
    hospitalId: String,
    typeOrder: Int?,
    parentId: String,
    addressId: String,
): BaseResponse<PackageOrderList> {
    // Arguments are passed in this order, and a null typeOrder is passed on as null.
    return HttpRepo.homeHealthService.getShoppingCartPackageDetail(
        id,
        hospitalId,
        typeOrder,
        parentId,
        addressId
    )
}
