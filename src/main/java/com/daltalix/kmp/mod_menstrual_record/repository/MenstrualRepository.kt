/*
 * Wraps each menstrual-record service call in a cold Flow that runs on Dispatchers.IO and emits at
 * most one ApiResult per collection. Every method passes its service call to requestApi from
 * BaseRepository. Its onSuccess or onError callback stores the outcome in a local variable, and
 * that variable is emitted only after requestApi returns. No request is sent until the flow is
 * collected, and each new collection sends it again. Only getUserCycleRecordList touches shared
 * state, by caching its list in MenstrualRecordManager.recordArray.
 */
package com.daltalix.kmp.mod_menstrual_record.repository

import com.daltalix.kmp.mod_baby_growth.bean.GrowthHintModel
import com.daltalix.kmp.mod_menstrual_record.bean.GoodPregnancyCalendarModel
import com.daltalix.kmp.mod_menstrual_record.bean.IntercourseSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.LatestEmotionRecord
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordSaveRequest
import com.daltalix.kmp.mod_menstrual_record.bean.SaveOrUpdateProfileRequest
import com.daltalix.kmp.mod_menstrual_record.domain.MenstrualRecordManager
import com.daltalix.kmp.mod_menstrual_record.domain.normalizeToYmd
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds no state of its own beyond the injected service, so one instance can serve concurrent
 * collectors of different flows.
 */
class MenstrualRepository(private val menstrualService: MenstrualService) : BaseRepository() {

    /**
     * A null payload becomes an empty list. The same list is cached in
     * MenstrualRecordManager.recordArray and emitted, so the cache and the emitted value always
     * match. On error the cache is left as it was before the call.
     */
    fun getUserCycleRecordList(userId: String): Flow<ApiResult<List<MenstrualRecordModel>>> = flow {
        // The callbacks only record the outcome instead of emitting. The single emit then happens
        // from the flow's own coroutine after requestApi finishes, and every method below uses
        // this same pattern.
        var result: ApiResult<List<MenstrualRecordModel>>? = null
        requestApi(
            request = { menstrualService.getUserCycleRecordList(userId) },
            onSuccess = { data ->
                val list = data.orEmpty()
                MenstrualRecordManager.recordArray = list
                result = ApiResult.Success(list)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        // If requestApi returns without invoking either callback, result stays null. The flow then
        // completes without emitting anything, so collectors must handle an empty flow.
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdateRecord(request: MenstrualRecordSaveRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { menstrualService.saveOrUpdateRecord(request) },
            onSuccess = {
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * All three identifiers default to null and are forwarded unchanged, so a caller can supply
     * any combination of them.
     */
    fun deleteRecord(
        recordId: String? = null,
        cycleId: String? = null,
        menstrualEndDate: String? = null,
    ): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { menstrualService.deleteRecord(recordId, cycleId, menstrualEndDate) },
            onSuccess = {
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdatePregnant(request: SaveOrUpdateProfileRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { menstrualService.saveOrUpdatePregnant(request) },
            onSuccess = {
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Each returned string is passed through normalizeToYmd. Entries for which it returns null are
     * dropped, and duplicates collapse in the Set. For example, three raw entries where two
     * normalize to the same day and one fails give a set of one element.
     */
    fun listIntercourseByMonth(yearMonth: String): Flow<ApiResult<Set<String>>> = flow {
        var result: ApiResult<Set<String>>? = null
        requestApi(
            request = { menstrualService.listIntercourseByMonth(yearMonth) },
            onSuccess = { data ->
                val set = data.orEmpty().mapNotNull { it.normalizeToYmd() }.toSet()
                result = ApiResult.Success(set)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun saveOrUpdateIntercourse(request: IntercourseSaveRequest): Flow<ApiResult<Unit>> = flow {
        var result: ApiResult<Unit>? = null
        requestApi(
            request = { menstrualService.saveOrUpdateIntercourse(request) },
            onSuccess = {
                result = ApiResult.Success(Unit)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * A null payload is emitted as Success(null), meaning the call succeeded but returned no
     * value. The two methods that follow treat null the same way.
     */
    fun getLatestOvulationResultOnOrBefore(date: String): Flow<ApiResult<Int?>> = flow {
        var result: ApiResult<Int?>? = null
        requestApi(
            request = { menstrualService.getLatestOvulationResultOnOrBefore(date) },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getLatestWeightOnOrBefore(date: String): Flow<ApiResult<Double?>> = flow {
        var result: ApiResult<Double?>? = null
        requestApi(
            request = { menstrualService.getLatestWeightOnOrBefore(date) },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun getLatestEmotionOnOrBefore(date: String): Flow<ApiResult<LatestEmotionRecord?>> = flow {
        var result: ApiResult<LatestEmotionRecord?>? = null
        requestApi(
            request = { menstrualService.getLatestEmotionOnOrBefore(date) },
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the nullable lookups above, a null calendar is turned into Error(null). Collectors
     * therefore receive an error with no message rather than a success.
     */
    fun getGoodPregnancyCalendar(userId: String): Flow<ApiResult<GoodPregnancyCalendarModel>> = flow {
        var result: ApiResult<GoodPregnancyCalendarModel>? = null
        requestApi(
            request = { menstrualService.getGoodPregnancyCalendar(userId) },
            onSuccess = { data ->
                result = if (data != null) ApiResult.Success(data) else ApiResult.Error(null)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    /**
     * type defaults to 5 and is forwarded as-is together with day. A null list becomes an empty
     * one, so success always carries a non-null list.
     */
    fun getNowGrowth(day: Int, type: Int = 5): Flow<ApiResult<List<GrowthHintModel>>> = flow {
        var result: ApiResult<List<GrowthHintModel>>? = null
        requestApi(
            request = { menstrualService.getNowGrowth(day, type) },
            onSuccess = { data ->
                result = ApiResult.Success(data.orEmpty())
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        result?.let { emit(it) }
    }.flowOn(Dispatchers.IO)
}
