/*
 * A suspend wrapper that passes a pregnantId straight to the service and returns its response.
 */
package com.daltalix.kmp.mod_profile.repository

import com.daltalix.kmp.mod_profile.bean.HospitalIntegrationBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse

suspend fun ProfileRepository.fetchHospitalIntegrationCall(pregnantId: String?): BaseResponse<HospitalIntegrationBean> {
    // A null pregnantId is passed through unchecked.
    return service.getHospitalPregnantDataSyncBo(pregnantId)
}
