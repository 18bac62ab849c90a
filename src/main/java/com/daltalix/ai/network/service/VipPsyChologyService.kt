/*
 * Declares a Retrofit suspend GET call to the checkUserPsychologyCount endpoint, which returns a
 * BaseResponse wrapping OnCheckUserPsychologyCountBean.
 */
package com.daltalix.ai.network.service

import com.daltalix.ai.network.bean.OnCheckUserPsychologyCountBean
import com.daltalix.common.bean.BaseResponse

import retrofit2.http.GET

interface VipPsyChologyService {
    @GET("/mobile/v1/vipPsychology/checkUserPsychologyCount")
    suspend fun checkUserPsychologyCount(): BaseResponse<OnCheckUserPsychologyCountBean>
}
