/*
 * Applies one page of recommended articles to _uiState, replacing the list on refresh or appending
 * to it when loading more. A page of ten or more items sets hasMoreArticles and advances
 * currentArticlePage, which is state shared on the view model.
 */
package com.daltalix.kmp.mod_home.ui

import com.daltalix.kmp.mod_home.bean.HomeRecommendArticle
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

private class RecommendArticlesCollector(
    private val isRefresh: Boolean,
    private val viewModel: HomeViewModel
) : FlowCollector<ApiResult<List<HomeRecommendArticle>>> {
    override suspend fun emit(value: ApiResult<List<HomeRecommendArticle>>) {
        when (value) {
            is ApiResult.Success -> {
                val articles = value.data
                // An empty refresh keeps the existing list and hasMoreArticles unchanged and only
                // clears the loading flag.
                if (articles.isEmpty() && isRefresh) {
                    viewModel._uiState.update { it.copy(isLoadingMoreArticles = false) }
                    return
                }

                // A full page means ten items: for example, 10 items means there are more and 7
                // means the end.
                val isHasMore = articles.size >= 10
                viewModel._uiState.update { current ->
                    current.copy(
                        recommendArticles = if (isRefresh) articles else current.recommendArticles + articles,
                        isLoadingMoreArticles = false,
                        hasMoreArticles = isHasMore
                    )
                }
                if (isHasMore) viewModel.currentArticlePage++
            }

            is ApiResult.Cache -> {
                // Cached pages follow the same rules, except that an empty refresh here replaces
                // the list with nothing.
                val articles = value.data
                val isHasMore = articles.size >= 10
                viewModel._uiState.update { current ->
                    current.copy(
                        recommendArticles = if (isRefresh) articles else current.recommendArticles + articles,
                        isLoadingMoreArticles = false,
                        hasMoreArticles = isHasMore
                    )
                }
                if (isHasMore) viewModel.currentArticlePage++
            }

            is ApiResult.Error -> {
                // Errors leave both the list and the page counter as they are.
                viewModel._uiState.update { it.copy(isLoadingMoreArticles = false) }
            }
        }
    }
}
