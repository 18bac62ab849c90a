/*
 * Fetches the detail of one package within a hospital, passing both identifiers in order to the
 * home health service.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.Commodity

internal suspend fun fetchHospitalPackageDetail(
    hospitalId: String,
    packageId: String
): BaseResponse<Commodity> = HttpRepo.homeHealthService.getHospitalPackageDetail(
    hospitalId,
    packageId
)
