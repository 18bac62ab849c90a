/*
 * Wraps two strip period calls on the API service in cold flows that emit one value per
 * collection: the fetched period list or the save result, with null meaning failure. Both go
 * through requestApi and run upstream on Dispatchers.IO.
 */
package com.daltalix.kmp.mod.ovulation.repository

import com.daltalix.kmp.mod.ovulation.api.OvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.model.SaveUserStripPeriodRequestBean
import com.daltalix.kmp.mod.ovulation.model.UserStripPeriodBean
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OvulationTestStripNoticeRepository(
        private val service: OvulationTestStripApiService,
) : BaseRepository() {


    fun getOvulationTestStripNoticeConfig(): Flow<MutableList<UserStripPeriodBean>?> = flow {
        // The callbacks only set this local, and it is emitted once requestApi returns, so a
        // collector gets null if onError ran or no callback set it.
        var bean: MutableList<UserStripPeriodBean>? = null
        requestApi({
            service.queryUserStripPeriod()
        }, onSuccess = {
            bean = it.toMutableList()
        }, onError = { _, _, _ ->
            bean = null
        })
        emit(bean)
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdateOvulationTestStripNoticeConfig(requestBean: SaveUserStripPeriodRequestBean): Flow<Boolean?> = flow {
        var isSuccess: Boolean? = null
        requestApi({
            service.saveOrUpdatePeriod(requestBean)
        }, onSuccess = {
            isSuccess = it
        }, onError = { _, _, _ ->
            isSuccess = null
        })
        // Null here means failure; false is whatever the service itself returned.
        emit(isSuccess)
    }.flowOn(Dispatchers.IO)
}
