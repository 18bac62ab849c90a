/*
 * Wraps three remote calls (plan list, assessment detail and reservation confirmation) as cold
 * flows that run on the IO dispatcher. In all three, requestApi runs the service call, its
 * onSuccess or onError callback stores an ApiResult in a local variable, and the flow emits that
 * value once after requestApi returns.
 */
package com.daltalix.kmp.mod_mdt.repository

import com.daltalix.kmp.mod_mdt.bean.MdtAssessmentDetailBean
import com.daltalix.kmp.mod_mdt.bean.MdtPlanListBean
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MdtRepository(
    val service: MdtService,
    private val localRepository: MdtLocalRepository
) : BaseRepository() {
    /**
     * A blank vipId is sent as null, and a null list in a successful response becomes an empty
     * list.
     */
    fun listPlanAndReservation(vipId: String? = null): Flow<ApiResult<List<MdtPlanListBean>>> = flow {
        // A blank user id counts as missing, so the flow emits an Error and never calls the
        // service.
        val userId = HostProfileBridge.getUserInfo()?.id?.takeIf { it.isNotBlank() }
        if (userId.isNullOrBlank()) {
            emit(ApiResult.Error("用户信息不完整，无法加载多学科评估"))
            return@flow
        }
        var result: ApiResult<List<MdtPlanListBean>>? = null
        requestApi(
            request = { service.listPlanAndReservation(userId = userId, vipId = vipId?.takeIf { it.isNotBlank() }) },
            onSuccess = { data -> result = ApiResult.Success(data.orEmpty()) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        // If neither callback set result, the flow completes without emitting anything.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getMdtAssessmentDetail(
        obstetricsId: String?,
        reservationId: String?
    ): Flow<ApiResult<MdtAssessmentDetailBean?>> = flow {
        var result: ApiResult<MdtAssessmentDetailBean?>? = null
        // Blank ids are passed as null, so empty and absent ids reach the service the same way.
        requestApi(
            request = {
                service.getMdtAssessmentDetail(
                    obstetricsId = obstetricsId?.takeIf { it.isNotBlank() },
                    reservationId = reservationId?.takeIf { it.isNotBlank() }
                )
            },
            onSuccess = { data -> result = ApiResult.Success(data) },
            onError = { _, msg, _ -> result = ApiResult.Error(msg) }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * The reservationId goes to the service unchanged, and any response body is dropped in favour
     * of Success(Unit).
     */
    fun confirmMdtReservation(
        reservationId: String
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = {
                service.confirmMdtReservation(reservationId = reservationId)
            },
            onSuccess = { _ ->
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
