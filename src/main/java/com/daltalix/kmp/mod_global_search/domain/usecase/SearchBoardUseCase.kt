/*
 * Turns three repository flows (guess-you-like pages, the hotspot list and the search tabs) into
 * lists the UI can render. Hotspot and guess-you-like items pass through GlobalSearchUiMapper,
 * while tabs are only filtered. The guess-you-like flow keeps a page counter on the instance that
 * is shared across calls and advances only after a non-empty page. Hotspots and tabs fall back to
 * an empty list on any non-success result, whereas guess-you-like emits null on error.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.bean.GlobalSearchTabData
import com.daltalix.kmp.mod_global_search.domain.mapper.GlobalSearchUiMapper
import com.daltalix.kmp.mod_global_search.domain.model.SearchProblemUiModel
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * 搜索面板数据用例。
 *
 * 这个类不直接关心接口字段怎么解析，也不关心点击后如何跳转。
 * 它只做一件事：把三个初始化接口的结果转换成 UI 可以直接渲染的模型。
 */
class SearchBoardUseCase(
    private val repository: GlobalSearchRepository
) {
    private var guessYouLikeRequestCount = 1

    /**
     * 猜你喜欢页数递进策略：有数据则页数加一，后续页为空时回到第一页重新请求。
     * 请求失败时发出 null。
     */
    fun getGuessYouLike(isFirstRequest: Boolean = false): Flow<List<SearchProblemUiModel>?> {
        // Resets eagerly when the method is called, not when the returned flow is collected.
        if (isFirstRequest) guessYouLikeRequestCount = 1
        return flow {
            // Snapshot of the page requested, so the wrap-around check below sees this page even
            // after the counter changes.
            val currentCountToRequest = guessYouLikeRequestCount
            repository.getGuessYouLike(pageNum = currentCountToRequest)
                .collect { result ->
                    when(result) {
                        is ApiResult.Success -> {
                            val returnedList = result.data?.list ?: emptyList()
                            if (returnedList.isNotEmpty()) {
                                guessYouLikeRequestCount++
                                emit(returnedList.map { GlobalSearchUiMapper.toPredictionUiModel(it) })
                            } else if (currentCountToRequest > 1) {
                                // Example: page 3 is empty, so the counter drops to 1 and page 1
                                // is fetched again. If that page has items, the counter becomes 2,
                                // so the next call asks for page 2.
                                guessYouLikeRequestCount = 1
                                repository.getGuessYouLike(pageNum = 1)
                                    .collect { firstPageResult ->
                                        if (firstPageResult is ApiResult.Success) {
                                            val firstList = firstPageResult.data?.list ?: emptyList()
                                            if (firstList.isNotEmpty()) guessYouLikeRequestCount = 2
                                            emit(firstList.map { GlobalSearchUiMapper.toPredictionUiModel(it) })
                                        } else {
                                            // Any non-success result of the refetch yields an
                                            // empty list rather than null.
                                            emit(emptyList())
                                        }
                                    }
                            } else {
                                // An empty first page leaves the counter at 1.
                                emit(emptyList())
                            }
                        }
                        is ApiResult.Error -> emit(null)
                        else -> {}
                    }
                }
        }
    }

    fun getHotspots(): Flow<List<SearchProblemUiModel>> =
        repository.getGlobalSearchHotspotList().map { result ->
            if (result is ApiResult.Success) {
                // Null data becomes an empty list, and each item's index is passed to the mapper.
                result.data.orEmpty().mapIndexed { index, item ->
                    GlobalSearchUiMapper.toHotspotUiModel(item, index)
                }
            } else {
                emptyList()
            }
        }

    /**
     * 过滤掉“帖子”和“用户”两个 Tab。
     */
    fun getSearchTabs(): Flow<List<GlobalSearchTabData>> =
        repository.globalSearchTables().map { result ->
            if (result is ApiResult.Success) {
                // Matches exact titles, so a tab whose title differs at all is kept.
                result.data.orEmpty().filter { it.title != "帖子" && it.title != "用户" }
            } else {
                emptyList()
            }
        }
}
