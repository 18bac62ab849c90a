/*
 * Fetches the service list for the hospital whose id is fixed at construction, through HttpRepo's
 * home health service, returning the wrapped response.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.main.bean.HospitalService
import com.daltalix.fhrinstruments.net.HttpRepo

class HospitalServiceListRequest(private val hospitalId: String) {


    suspend operator fun invoke(): BaseResponse<List<HospitalService>> {
        return HttpRepo.homeHealthService.getHospitalServiceList(hospitalId)
    }
}
