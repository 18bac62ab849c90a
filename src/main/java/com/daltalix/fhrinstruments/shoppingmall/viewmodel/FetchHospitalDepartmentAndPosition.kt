/*
 * Suspends while the shared home health service fetches one hospital's departments and positions,
 * returning the wrapped response unchanged.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalDepartment

internal suspend fun fetchHospitalDepartmentAndPosition(hospitalId: String): BaseResponse<HospitalDepartment> =
    HttpRepo.homeHealthService.getHospitalDepartmentAndPosition(hospitalId)
