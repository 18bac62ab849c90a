/*
 * Wraps two write calls on the test-strip API as cold flows that run only when collected and emit
 * one success flag with an optional error message. The request runs on Dispatchers.IO.
 */
package com.daltalix.kmp.mod.ovulation.repository

import com.daltalix.kmp.mod.ovulation.api.OvulationTestStripApiService
import com.daltalix.kmp.mod.ovulation.model.UserStripRecordBean
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 *增刪改的數據倉庫
 */
class OvulationTestStripDetailRepository(private val service: OvulationTestStripApiService) : BaseRepository() {


    /**
     * Emits Pair(true, null) when requestApi reports success, or Pair(false, message) on error;
     * the error code and network-error flag are dropped.
     */
    fun saveOrUpdateOvulationTestStripRecord(requestBean: UserStripRecordBean): Flow<Pair<Boolean, String?>?> = flow<Pair<Boolean, String?>?> {
        var pair: Pair<Boolean, String?>? = null
        requestApi(
            request = {
                service.saveOrUpdateTestStripRecord(requestBean)
            },
            onSuccess = {
                pair = Pair(true, null)
            },
            onError = { code, message, isNetworkError ->
                pair = Pair(false, message)
            }
        )
        // Still null if requestApi invoked neither callback, so collectors must handle a null
        // result.
        emit(pair)
    }.flowOn(Dispatchers.IO)

    /**
     * Same result shape as the save flow, for the record with the given id.
     */
    fun deleteOvulationTestStripRecord(id: String): Flow<Pair<Boolean, String?>?> = flow<Pair<Boolean, String?>?> {
        var pair: Pair<Boolean, String?>? = null
        requestApi(
            request = {
                service.deleteTestStripRecord(id)
            },
            onSuccess = {
                pair = Pair(true, null)
            },
            onError = { code, message, isNetworkError ->
                pair = Pair(false, message)
            }
        )
        emit(pair)
    }.flowOn(Dispatchers.IO)
}
