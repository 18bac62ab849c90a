/*
 * Declares the Ktorfit HTTP interface for the psychology module. Each suspend method maps to one
 * endpoint path and returns the server reply decoded into a BaseResponse wrapper. The paths have
 * no leading slash because the implementation appends them directly to the base URL string.
 */
package com.daltalix.kmp.mod_psychology.repository

import com.daltalix.kmp.mod_psychology.bean.CounselingReservationRequest
import com.daltalix.kmp.mod_psychology.bean.PsychologyDoctor
import com.daltalix.kmp.mod_psychology.bean.PsychologyPlanBean
import com.daltalix.kmp.mod_psychology.bean.SaveConsentRequest
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

/**
 * Implemented by _PsychologyServiceImpl. Both POST methods that take a body accept null and send a
 * NullBody marker instead of rejecting it. getPsychologyDoctorList sends type=1 when the caller
 * leaves the argument out.
 */
interface PsychologyService {

    // 获取心理健康计划详细信息
    @GET("mobile/v1/homehealth/psychology/activeScheme")
    suspend fun getPsychologyPlan(): BaseResponse<PsychologyPlanBean>

    // 完成待做事项
    @POST("mobile/v1/homehealth/psychology/completeTodo")
    suspend fun completeTodo(): BaseResponse<String>

    // 获取心理专家医生列表
    @GET("mobile/v1/doctor/getPsychologyDoctorList")
    suspend fun getPsychologyDoctorList(@Query("type") type: Int = 1): BaseResponse<List<PsychologyDoctor>?>

    // 保存或更新用户心理咨询预约信息
    @POST("mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(
        @Body request: CounselingReservationRequest?
    ): BaseResponse<CounselingReservationRequest?>

    // 保存知情同意记录
    @POST("mobile/v1/consentRecord/saveConsentRecord")
    suspend fun saveConsentRecord(
        @Body request: SaveConsentRequest?
    ): BaseResponse<Unit>

}
