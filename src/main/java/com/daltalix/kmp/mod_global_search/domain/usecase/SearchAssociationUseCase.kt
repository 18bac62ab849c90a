/*
 * Turns a stream of typed search text into lists of association suggestions. Input is debounced,
 * repeats are dropped, and each new key replaces the earlier repository request; blank keys give
 * an empty list without a repository call.
 */
package com.daltalix.kmp.mod_global_search.domain.usecase

import com.daltalix.kmp.mod_global_search.domain.mapper.GlobalSearchUiMapper
import com.daltalix.kmp.mod_global_search.domain.model.AssociationItemUiModel
import com.daltalix.kmp.mod_global_search.repository.GlobalSearchRepository
import com.daltalix.kmp.overseas.bean.ApiResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

@OptIn(ExperimentalCoroutinesApi::class)
class SearchAssociationUseCase(
    private val repository: GlobalSearchRepository
) {
    fun observeAssociation(queryFlow: Flow<String>): Flow<List<AssociationItemUiModel>> {
        // A key is emitted only after 300 ms without a newer one, so typing "ab" then "abc" within
        // that window queries only "abc".
        return queryFlow
            .debounce(300)
            .distinctUntilChanged()
            .flatMapLatest { key ->
                if (key.isBlank()) {
                    flowOf(emptyList())
                } else {
                    // flatMapLatest cancels this flow when a newer key arrives, so stale
                    // suggestions are not emitted.
                    repository.getSearchAssociation(key).map { result ->
                        when (result) {
                            is ApiResult.Success -> {
                                // A Success with null data and any non-Success result both end as
                                // an empty list.
                                result.data?.map { GlobalSearchUiMapper.toAssociationUiModel(it) } ?: emptyList()
                            }
                            else -> emptyList()
                        }
                    }
                }
            }
    }
}
