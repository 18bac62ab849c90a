/*
 * Calls getTszxHospitalPackageList with no arguments and returns its BaseResponse holding a List
 * of HospitalPackageList, typed with the shopping-mall bean.
 */
package com.daltalix.fhrinstruments.main.mainpage

import com.daltalix.common.bean.BaseResponse
import com.daltalix.fhrinstruments.net.HttpRepo
import com.daltalix.fhrinstruments.shoppingmall.bean.HospitalPackageList

class TszxHospitalPackageRequest {
    suspend operator fun invoke(): BaseResponse<List<HospitalPackageList>> =
        HttpRepo.homeHealthService.getTszxHospitalPackageList()
}
