/*
 * Exposes each KnowledgeService call as a cold Flow that emits at most one ApiResult, with the
 * request run on Dispatchers.IO. Each public method builds a flow whose body hands its service
 * call to emitRequest. emitRequest routes the call through BaseRepository.requestApi and turns the
 * success or error callback into an ApiResult. Methods taking an orgnationId default it to the
 * current host hospital id.
 */
package com.daltalix.kmp.mod_knowledge.repository

import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCategory
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnContent
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeColumnSection
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeCourseFilterOptions
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthContentPage
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthMoreRequest
import com.daltalix.kmp.mod_knowledge.bean.KnowledgeHealthSection
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.net.bean.BaseResponse
import com.daltalix.kmp.overseas.utils.HostProfileBridge

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The class holds no state of its own besides the injected service, so each public method only
 * forwards its arguments to the matching service call.
 */
class KnowledgeRepository(
    private val service: KnowledgeService
) : BaseRepository() {

    /**
     * The orgnationId default is read when this method is called, not when the flow is collected.
     * A flow built before the host hospital changes keeps the old id. Each collection of the
     * returned flow sends the request again.
     */
    fun countOrgnationColumnContent(
        orgnationId: String? = currentHospitalId(),
        parentCode: String = "knowledge"
    ): Flow<ApiResult<List<KnowledgeColumnContent>>> =
        flow {
            emitRequest {
                service.countOrgnationColumnContent(
                    orgnationId = orgnationId,
                    parentCode = parentCode
                )
            }
        }.flowOn(Dispatchers.IO)

    fun listExistColumnCategory(
        code: String?,
        parentCategoryId: String?,
        orgnationId: String? = currentHospitalId()
    ): Flow<ApiResult<List<KnowledgeCategory>>> =
        flow {
            emitRequest {
                service.listExistColumnCategory(
                    code = code,
                    orgnationId = orgnationId,
                    parentCategoryId = parentCategoryId
                )
            }
        }.flowOn(Dispatchers.IO)

    fun getContentListByCategoryId(
        categoryId: String?,
        sonFlag: Boolean?
    ): Flow<ApiResult<List<KnowledgeHealthSection>>> =
        flow {
            emitRequest {
                service.getContentListByCategoryId(
                    categoryId = categoryId,
                    sonFlag = sonFlag
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other methods, the arguments reach the service as one KnowledgeHealthMoreRequest
     * object. pageSize is 20 when a caller passes only categoryId and pageNum.
     */
    fun getContentForApp(
        categoryId: String,
        pageNum: Int,
        pageSize: Int = 20
    ): Flow<ApiResult<KnowledgeHealthContentPage>> =
        flow {
            emitRequest {
                service.getContentForApp(
                    KnowledgeHealthMoreRequest(
                        categoryId = categoryId,
                        pageNum = pageNum,
                        pageSize = pageSize
                    )
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Every filter argument defaults to null and is passed through unchanged. A call giving only
     * code sends null for all the filters, so how null is treated is up to KnowledgeService.
     */
    fun getHomeFloorListByHosIdAndCode(
        code: String?,
        categoryId: String? = null,
        liveStreamingMerge: Boolean? = null,
        courseSubcategory: Int? = null,
        courseSubcategories: List<String>? = null,
        filterLabelIds: List<String>? = null,
        pregnancyStageLabelIds: List<String>? = null,
        sportIds: List<String>? = null,
        orgnationId: String? = currentHospitalId()
    ): Flow<ApiResult<List<KnowledgeColumnSection>>> =
        flow {
            emitRequest {
                service.getHomeFloorListByHosIdAndCode(
                    code = code,
                    orgnationId = orgnationId,
                    liveStreamingMerge = liveStreamingMerge,
                    categoryId = categoryId,
                    courseSubcategory = courseSubcategory,
                    courseSubcategories = courseSubcategories,
                    filterLabelIds = filterLabelIds,
                    pregnancyStageLabelIds = pregnancyStageLabelIds,
                    sportIds = sportIds
                )
            }
        }.flowOn(Dispatchers.IO)

    fun getCourseFilterOptions(
        code: String?,
        orgnationId: String? = currentHospitalId()
    ): Flow<ApiResult<KnowledgeCourseFilterOptions>> =
        flow {
            emitRequest {
                service.getCourseFilterOptions(
                    code = code,
                    orgnationId = orgnationId
                )
            }
        }.flowOn(Dispatchers.IO)

    /**
     * Returns null when the bridge has no hospital info, and any defaulted orgnationId is then
     * null as well.
     */
    private fun currentHospitalId(): String? = HostProfileBridge.getHostpitalInfo()?.id

    // Runs the request and emits its success or error result; nothing is emitted if neither callback fired.
    private suspend fun <T> FlowCollector<ApiResult<T>>.emitRequest(
        request: suspend () -> BaseResponse<T>
    ) {
        // Holds the result of whichever callback fired last, and stays null if requestApi returns
        // without calling either one.
        var result: ApiResult<T>? = null
        // Only the error message is kept; the first and third error arguments are dropped.
        requestApi(
            request = request,
            onSuccess = { data ->
                result = ApiResult.Success(data)
            },
            onError = { _, msg, _ ->
                result = ApiResult.Error(msg)
            }
        )
        // Emitting here, after requestApi has returned rather than inside a callback, yields at
        // most one value for each collection.
        result?.let { emit(it) }
    }
}
