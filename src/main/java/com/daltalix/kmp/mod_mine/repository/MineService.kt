/*
 * Declares the personal-center endpoints as suspend functions that a Ktorfit instance turns into
 * HTTP calls, each wrapping its payload in a BaseResponse envelope. Paths are relative and are
 * resolved against the Ktorfit base URL.
 */
package com.daltalix.kmp.mod_mine.repository

import com.daltalix.kmp.mod_mine.bean.CancelReservationRequest
import com.daltalix.kmp.mod_mine.bean.HealthReportListEntity
import com.daltalix.kmp.mod_mine.bean.ImChatTodoData
import com.daltalix.kmp.mod_mine.bean.MineCountData
import com.daltalix.kmp.mod_mine.bean.MultiDisciplinaryReportItem
import com.daltalix.kmp.mod_mine.bean.ReservationInfoItem
import com.daltalix.kmp.mod_mine.bean.ReservationRecordItem
import com.daltalix.kmp.mod_mine.bean.VisitResultBean
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import de.jensklingenberg.ktorfit.http.Body
import de.jensklingenberg.ktorfit.http.GET
import de.jensklingenberg.ktorfit.http.POST
import de.jensklingenberg.ktorfit.http.Query

interface MineService {

    @GET("mobile/v1/users/getAppCountByUserId")
    suspend fun getAppCountByUserId(): BaseResponse<MineCountData>

    @GET("mobile/v1/reservation/getReservationInfoList")
    suspend fun getReservationInfoList(): BaseResponse<List<ReservationInfoItem>>

    /**
     * userId is sent as the userId query parameter, as in the two user-scoped calls further down.
     */
    @GET("mobile/v1/multiDisciplinary/selectMultiDisciplinaryHealthReport")
    suspend fun getMultiDisciplinaryReportList(@Query("userId") userId: String): BaseResponse<List<MultiDisciplinaryReportItem>>

    /**
     * pageSize defaults to 999, so a call that passes only type asks for up to 999 items in one
     * response rather than paging.
     */
    @GET("mobile/v1/report/getReportList")
    suspend fun getReportList(
        @Query("type") type: Int,
        @Query("pageSize") pageSize: Int = 999
    ): BaseResponse<HealthReportListEntity>

    @GET("mobile/v1/vipPsychologyReservation/getReservationListByUserId")
    suspend fun getReservationListByUserId(@Query("userId") userId: String): BaseResponse<List<ReservationRecordItem>>

    @GET("mobile/v1/imUserTodo/getUserTodoAndSingleChat")
    suspend fun getUserTodoAndSingleChat(@Query("userId") userId: String): BaseResponse<ImChatTodoData>

    @GET("mobile/v1/reservation/getReservationResult")
    suspend fun getReservationResult(@Query("id") id: String): BaseResponse<VisitResultBean>

    /**
     * Sends a CancelReservationRequest as the request body and receives the same type back inside
     * BaseResponse; the one endpoint covers both saving and updating a reservation.
     */
    @POST("mobile/v1/vipPsychologyReservation/saveOrUpdateReservation")
    suspend fun saveOrUpdateReservation(@Body request: CancelReservationRequest): BaseResponse<CancelReservationRequest>
}
