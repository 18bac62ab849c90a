/*
 * Loads one category's content page by page from the repository and exposes each change as an
 * immutable state on a StateFlow. init resets the state for a category, refresh and retry restart
 * at page 1, and loadMore asks for the next page. All three route through requestPage, which sets
 * the loading flags, collects the repository flow in a launched coroutine and merges each result
 * into the state.
 */
package com.daltalix.kmp.mod_knowledge.ui.health_edu

import com.daltalix.kmp.mod_knowledge.repository.KnowledgeRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import com.daltalix.kmp.overseas.net.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class KnowledgeHealthMoreViewModel(
    private val repository: KnowledgeRepository
) : BaseViewModel() {
    private val _uiState = MutableStateFlow(KnowledgeHealthMoreUiState())
    val uiState: StateFlow<KnowledgeHealthMoreUiState> = _uiState.asStateFlow()

    /**
     * Advanced only after a page arrives, so a failed loadMore asks for the same page again.
     */
    private var nextPageNum: Int = 1
    /**
     * Bumped only by init, so results collected under an older value are dropped.
     */
    private var requestGeneration: Int = 0
    fun init(categoryId: String) {
        // A repeat call for the same category is ignored while it has items loaded or a first page
        // in flight.
        if (_uiState.value.categoryId == categoryId && (_uiState.value.items.isNotEmpty() || _uiState.value.isLoading)) return
        requestGeneration++
        _uiState.value = KnowledgeHealthMoreUiState(categoryId = categoryId)
        refresh()
    }

    fun refresh() {
        nextPageNum = 1
        requestPage(isRefresh = true)
    }

    fun retry() {
        refresh()
    }

    fun loadMore() {
        val s = _uiState.value
        // Stops overlapping loads and any load past the last page.
        if (s.categoryId.isBlank() || s.isLoading || s.isLoadingMore || !s.hasMore) return
        requestPage(isRefresh = false)
    }

    private fun requestPage(isRefresh: Boolean) {
        val categoryId = _uiState.value.categoryId

        // 如果未提供分类id，直接返回空结果
        if (categoryId.isBlank()) {
            _uiState.value = _uiState.value.copy(
                isLoading = false,
                isLoadingMore = false,
                errorMessage = "暂无数据",
                hasMore = false
            )
            return
        }

        val pageNum = if (isRefresh) 1 else nextPageNum
        // Captured so the collector can tell whether init switched category while the request ran.
        val generation = requestGeneration

        _uiState.value = _uiState.value.copy(
            isLoading = isRefresh,
            isLoadingMore = !isRefresh,
            errorMessage = null
        )
        launchWithToaster(false) {
            repository.getContentForApp(
                categoryId = categoryId,
                pageNum = pageNum
            ).collect { result ->
                if (generation != requestGeneration) return@collect
                when (result) {
                    is ApiResult.Cache,
                    is ApiResult.Success -> {
                        val list = result.data?.list ?: emptyList()
                        // Refresh replaces the list and any other load appends the page. hasMore
                        // then stays true only if the page held at least 20 items, so a page of 13
                        // items ends paging.
                        val newItems = if (isRefresh) list else (_uiState.value.items + list)
                        nextPageNum = pageNum + 1
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            errorMessage = null,
                            items = newItems,
                            hasMore = list.size >= 20
                        )
                    }
                    is ApiResult.Error -> {
                        _uiState.value = _uiState.value.copy(
                            isLoading = false,
                            isLoadingMore = false,
                            errorMessage = if (_uiState.value.items.isEmpty()) {
                                result.message ?: "网络异常"
                            } else {
                                null
                            }
                        )
                    }
                }
            }
        }
    }
}
