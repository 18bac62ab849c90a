/*
 * Contract for dictionary data: a state flow of results keyed by string, suspending initialize and
 * refresh, and lookups by id as a flow or nullable list.
 */
package com.daltalix.kmp.overseas.dictionary

import com.daltalix.kmp.overseas.bean.DictionaryResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface DictionaryRepository {
    val dictionaryFlow: StateFlow<Map<String, DictionaryResult>>
    suspend fun initialize()
    suspend fun refreshDictionary()
    fun getDictionaryFlowById(id: String): Flow<List<DictionaryResult>>
    fun getDictionaryById(id: String): List<DictionaryResult>?
}
