/*
 * Forwards a paged hospital search to the service and returns results wrapped in BaseListEntity.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.HospitalItemBean
import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.queryHospitalsCall(
    cityName: String,
    keyword: String?,
    pageNum: Int,
    pageSize: Int
): BaseResponse<BaseListEntity<HospitalItemBean>> {
    // The keyword may be null, and pageNum and pageSize are passed as given, with no range check
    // here.
    return service.getHospitalList(cityName, keyword, pageNum, pageSize)
}
