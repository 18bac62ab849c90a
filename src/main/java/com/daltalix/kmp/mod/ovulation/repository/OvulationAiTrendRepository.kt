/*
 * Wraps the today-card request in a cold Flow that runs on the IO dispatcher and emits one
 * BaseResponse per collection, built by whichever requestApi callback sets it.
 */
package com.daltalix.kmp.mod.ovulation.repository

import com.daltalix.kmp.mod.ovulation.api.OvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.model.OvulationAiTrendBean
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OvulationAiTrendRepository(private val service: OvulationTestStripApiService) : BaseRepository() {

    fun getAiTrend(): Flow<BaseResponse<OvulationAiTrendBean>?> {
        return flow {
            var result: BaseResponse<OvulationAiTrendBean>? = null
            // Success is rewrapped with code "200" and an empty message, while errors keep their
            // code and message but drop data.
            requestApi(
                request = { service.getTodayCard() },
                onSuccess = { result = BaseResponse("200", "", data = it) },
                onError = { code, msg, data -> result = BaseResponse(code, msg) }
            )
            // Emits null if neither callback assigned result before requestApi returned.
            emit(result)
        }.flowOn(Dispatchers.IO)
    }
}
