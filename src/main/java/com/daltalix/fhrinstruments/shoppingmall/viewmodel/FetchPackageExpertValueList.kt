/*
 * Requests the expert list for a category service, hospital and package in one fixed request.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.DoctorInfo

// Loads the first page of up to 100 experts without any filter.
internal suspend fun FillOrderViewModel.fetchPackageExpertValueList(
    categoryServiceId: String?,
    hospitalId: String?,
    packageId: String?
): BaseResponse<DoctorInfo> {
    // This is the same call as the paged lookup, but with page and size pinned, so experts past
    // the hundredth are not requested.
    return HttpRepo.homeHealthService.getPackageExpertValueList(
        categoryServiceId,
        hospitalId,
        packageId,
        1,
        100,
        null,
        null,
        null
    )
}
