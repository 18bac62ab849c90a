/*
 * Fetches a hospital's packages as a list of package list entries, returning the service's wrapped
 * response without change.
 */
package com.daltalix.fhrinstruments.shoppingmall.viewmodel

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageList

internal suspend fun fetchHospitalPackageList(hospitalId: String): BaseResponse<List<HospitalPackageList>> {
    return HttpRepo.homeHealthService.getHospitalPackageList(hospitalId)
}
