/*
 * Ktorfit interface for the hospital list endpoint. The map's entries are sent as URL query
 * parameters, and the reply wraps a list entity of hospitals.
 */
package com.daltalix.kmp.overseas.pregnantProfile.impl

import com.daltalix.kmp.overseas.bean.BaseListEntity
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.pregnantProfile.bean.HospitalModel
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.QueryMap

interface SelectHospitalService {

    /**
     * 医院列表
     */
    @GET("mobile/v1/hospital/queryHospitals")
    suspend fun queryHospitals(@QueryMap requestMap: Map<String, Any>): BaseResponse<BaseListEntity<HospitalModel>>

}
