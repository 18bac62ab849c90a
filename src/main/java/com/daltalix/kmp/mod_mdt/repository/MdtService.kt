/*
 * Declares the three HTTP calls for multidisciplinary plans and reservations: listing them,
 * fetching one assessment's detail and confirming a reservation. Each call suspends until the
 * server reply has been decoded into a BaseResponse wrapper.
 */
package com.daltalix.kmp.mod_mdt.repository

import com.daltalix.kmp.mod_mdt.bean.MdtAssessmentDetailBean
import com.daltalix.kmp.mod_mdt.bean.MdtPlanListBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface MdtService {
    /**
     * Only userId is usually passed, since vipId defaults to null. The implementation leaves any
     * null value out of the query string.
     */
    @GET("mobile/v1/multiDisciplinary/listPlanAndReservation")
    suspend fun listPlanAndReservation(
        @Query("userId") userId: String?,
        @Query("vipId") vipId: String? = null,
    ): BaseResponse<List<MdtPlanListBean>?>

    @GET("mobile/v1/multiDisciplinary/getMdtAssessmentDetail")
    suspend fun getMdtAssessmentDetail(
        @Query("obstetricsId") obstetricsId: String? = null,
        @Query("reservationId") reservationId: String? = null,
    ): BaseResponse<MdtAssessmentDetailBean?>

    /**
     * This is a POST, but the id goes in the query string and no body is sent. The reply holds
     * nothing beyond the wrapper.
     */
    @POST("mobile/v1/multiDisciplinary/confirmMdtReservation")
    suspend fun confirmMdtReservation(@Query("reservationId") reservationId: String?): BaseResponse<Unit?>
}
