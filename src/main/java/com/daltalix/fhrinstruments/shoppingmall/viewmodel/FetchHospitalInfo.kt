/*
 * Suspends to fetch one hospital's information from the home health service and returns the
 * wrapped response as is.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.common.bean.HospitalInfo
import com.daltalix.fhrinstruments.net.HttpRepo

internal suspend fun fetchHospitalInfo(hospitalId: String): BaseResponse<HospitalInfo> {
    return HttpRepo.homeHealthService.getHospitalInfo(hospitalId)
}
