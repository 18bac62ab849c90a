/*
 * Wraps the repository's search-history calls in flows. The history flow maps each result to a
 * plain list. Each delete flow re-emits Unit for every value the repository emits.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class SearchHistoryUseCase(private val repository: GlobalSearchRepository) {
    fun getSearchHistory(): Flow<List<String>> {
        // A non-Success result and a Success with null data both become an empty list, so the
        // caller cannot tell an error from having no history.
        return repository.getSearchHistory().map { result ->
            when (result) {
                is ApiResult.Success -> result.data ?: emptyList()
                else -> emptyList()
            }
        }
    }

    fun deleteHistoryItem(keyword: String): Flow<Unit> {
        return flow {
            // The repository's emitted value is discarded, so every emission, whatever it holds,
            // becomes Unit.
            repository.deleteHistoryItem(keyword).collect {
                emit(Unit)
            }
        }
    }

    fun deleteAllHistory(): Flow<Unit> {
        return flow {
            // An empty keyword removes the whole history
            repository.deleteHistoryItem("").collect {
                emit(Unit)
            }
        }
    }
}
