/*
 * Wraps two calls of the ovulation test strip API as cold flows that run on the IO dispatcher.
 * Each flow awaits requestApi from BaseRepository, stores the outcome in a local var through its
 * success or error callback, then emits that single value once requestApi returns. Errors passed
 * to onError are turned into a null or a false flag rather than thrown to the collector.
 */
package com.daltalix.kmp.mod.ovulation.repository

import com.daltalix.kmp.mod.ovulation.api.OvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.model.OvulationTestStripRecordsBean
import com.daltalix.kmp.mod.ovulation.model.UserMenstrualCyclePeriodBean
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OvulationTestStripHomeRepository(
    private val service: OvulationTestStripApiService,
) : BaseRepository() {

    fun getUserMenstrualCyclePeriodList(): Flow<List<UserMenstrualCyclePeriodBean>?> {
        return flow {
            var value: List<UserMenstrualCyclePeriodBean>? = null
            requestApi(
                request = {
                    service.listUserMenstrualCyclePeriod()
                },
                onSuccess = { data ->
                    value = data
                },
                onError = { _, _, _ ->
                    value = null
                }
            )
            // Emits null both after an error and when a successful call returns null data, so
            // collectors cannot tell these apart.
            emit(value)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The Boolean separates success from failure, because a successful call may still carry a null
     * list.
     */
    fun getTestStripRecords(startDate: String, endDate: String): Flow<Pair<Boolean, List<OvulationTestStripRecordsBean>?>?> {
        return flow {
            var value: Pair<Boolean, List<OvulationTestStripRecordsBean>?>? = null
            requestApi(
                request = {
                    service.listRecordGroupByDate(endDate, startDate)
                },
                onSuccess = { data ->
                    value = Pair(true, data)
                },
                onError = { _, _, _ ->
                    value = Pair(false, null)
                }
            )
            // An error emits Pair(false, null); the value stays null only if neither callback
            // runs.
            emit(value)
        }.flowOn(Dispatchers.IO)
    }
}
