/*
 * Runs a global search through the repository and turns each API response into a typed
 * SearchExecutionResult whose shape depends on the search type. executeSearch returns a cold flow.
 * When that flow is collected, it calls repository.globalSearch and collects the result. It parses
 * each JSON item with parseGlobalSearchResultItem, keeps only the bean classes that belong to the
 * requested type, and maps them through GlobalSearchUiMapper. The comprehensive search (type 0) is
 * paged: a flag-1 call fills page 1, and a flag-0 call fills page 2 while reusing the page 1 data
 * the caller passes in.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.bean.BaseGlobalSearchResultData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultGrowTutorialData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultPopularizationOfScienceData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultServicePackageData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultSugarControlData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultToolData
import com.daltalix.kmp.mod_global_search.bean.GlobalSearchResultUserKnowledgeData
import com.daltalix.kmp.mod_global_search.bean.parseGlobalSearchResultItem
import com.daltalix.kmp.mod_global_search.domain.mapper.GlobalSearchUiMapper
import com.daltalix.kmp.mod_global_search.domain.model.ComprehensiveResultUiModel
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.json.JsonElement

/**
 * Holds no state beyond the repository, so each executeSearch call builds an independent flow.
 */
class GlobalSearchUseCase(
    private val repository: GlobalSearchRepository
) {

    /**
     * Types 0, 1, 2, 3 and 5 are handled, and any other type yields a Failure. existingPage1Data
     * is only read when type is 0 and the resolved flag is not 1.
     */
    fun executeSearch(
        keyword: String,
        type: Int,
        homePageFlag: Int? = 1,
        problemId: String? = null,
        excludeIds: List<String>? = null,
        existingPage1Data: List<BaseGlobalSearchResultData>? = null
    ): Flow<SearchExecutionResult> = flow {

        // Only the comprehensive search (type 0) uses homePageFlag; other types always send 0.
        val actualHomePageFlag = if (type == 0) {
            // A null flag falls back to 1, so a null request asks for page 1.
            homePageFlag ?: 1
        } else {
            0
        }

        // The repository returns a flow, so no request is made until the flow built here is
        // collected.
        val result = repository.globalSearch(
            keyword = keyword,
            homePageFlag = actualHomePageFlag,
            problemId = problemId,
            type = type,
            excludeIds = excludeIds
        )

        // Each repository emission produces at most one emission here. ApiResult variants other
        // than Success and Error are ignored and emit nothing.
        result.collect { apiResult ->
            when (apiResult) {
                is ApiResult.Success -> {
                    // Null data counts as an empty list, which gives empty results still marked
                    // isSuccess true rather than a failure.
                    val dataList: List<JsonElement> = apiResult.data ?: emptyList()

                    // Items for which the parser returns null are dropped silently.
                    val parsed = dataList.mapNotNull { item ->
                        parseGlobalSearchResultItem(item)
                    }

                    when (type) {
                        0 -> {

                            // With flag 1, the fresh results become page 1. With any other
                            // resolved flag, page 1 is the caller's existingPage1Data, or empty if
                            // none was given.
                            val page1Data: List<BaseGlobalSearchResultData> =
                                if (actualHomePageFlag == 1) {
                                    parsed
                                } else {

                                    existingPage1Data ?: emptyList()
                                }

                            // This checks the raw homePageFlag, not actualHomePageFlag. For
                            // example, null resolves to 1, so page1 = parsed and page2 = null. A
                            // value of 0 gives page1 = existing and page2 = parsed. A value of 2
                            // gives page1 = existing and page2 = null.
                            val page2Data: List<BaseGlobalSearchResultData>? =
                                if (homePageFlag == 0) {
                                    parsed
                                } else {
                                    null
                                }
                            val uiModel = GlobalSearchUiMapper.toComprehensiveResultUiModel(
                                page1Data, page2Data
                            )
                            // Emitting the raw page lists alongside the UI model lets a caller
                            // pass rawPage1 back as existingPage1Data when it requests page 2.
                            emit(
                                SearchExecutionResult.Comprehensive(
                                    comprehensiveResult = uiModel,
                                    rawPage1 = page1Data,
                                    rawPage2 = page2Data,
                                    isSuccess = true
                                )
                            )
                        }
                        1 -> {
                            // filterIsInstance discards parsed items of any other bean type, so a
                            // mixed response shows only tool entries.
                            val tools = parsed.filterIsInstance<GlobalSearchResultToolData>()
                                .map { GlobalSearchUiMapper.toToolUiModel(it) }

                            emit(SearchExecutionResult.Tools(tools, isSuccess = true))
                        }
                        2 -> {
                            // Both lists are filtered from the same parsed list, and each keeps
                            // the response order of its own type.
                            val videos = parsed.filterIsInstance<GlobalSearchResultPopularizationOfScienceData>()
                                .map { GlobalSearchUiMapper.toScienceVideoUiModel(it) }

                            val courses = parsed.filterIsInstance<GlobalSearchResultGrowTutorialData>()
                                .map { GlobalSearchUiMapper.toGrowTutorialUiModel(it) }

                            emit(
                                SearchExecutionResult.Videos(
                                    scienceVideos = videos,
                                    growTutorials = courses,
                                    isSuccess = true
                                )
                            )
                        }
                        3 -> {
                            val posts = parsed.filterIsInstance<GlobalSearchResultSugarControlData>()
                                .map { GlobalSearchUiMapper.toSugarControlUiModel(it) }

                            val articles = parsed.filterIsInstance<GlobalSearchResultUserKnowledgeData>()
                                .map { GlobalSearchUiMapper.toUserKnowledgeUiModel(it) }

                            emit(
                                SearchExecutionResult.Knowledge(
                                    sugarControls = posts,
                                    userKnowledges = articles,
                                    isSuccess = true
                                )
                            )
                        }
                        // Type 4 has no branch and falls through to the Failure below.
                        5 -> {
                            val packages = parsed.filterIsInstance<GlobalSearchResultServicePackageData>()
                                .map { GlobalSearchUiMapper.toServicePackageUiModel(it) }

                            emit(
                                SearchExecutionResult.ServicePackages(
                                    list = packages,
                                    isSuccess = true
                                )
                            )
                        }
                        else -> {
                            // The API call succeeded here, but the type has no mapping, so only an
                            // explanatory message is emitted.
                            emit(SearchExecutionResult.Failure("Unsupported search type: $type"))
                        }
                    }
                }

                is ApiResult.Error -> {

                    // For supported types, errors emit the same result shape with empty lists and
                    // isSuccess false. Only unsupported types surface apiResult.message.
                    when (type) {
                        // The default ComprehensiveResultUiModel stands in for the mapped model,
                        // and rawPage1 is empty rather than the caller's existing page.
                        0 -> emit(
                            SearchExecutionResult.Comprehensive(
                                comprehensiveResult = ComprehensiveResultUiModel(),
                                rawPage1 = emptyList(),
                                rawPage2 = null,
                                isSuccess = false
                            )
                        )
                        1 -> emit(SearchExecutionResult.Tools(emptyList(), isSuccess = false))
                        2 -> emit(SearchExecutionResult.Videos(emptyList(), emptyList(), isSuccess = false))
                        3 -> emit(SearchExecutionResult.Knowledge(emptyList(), emptyList(), isSuccess = false))
                        5 -> emit(SearchExecutionResult.ServicePackages(emptyList(), isSuccess = false))
                        else -> emit(SearchExecutionResult.Failure(apiResult.message))
                    }
                }
                else -> {}
            }
        }
    }
}
