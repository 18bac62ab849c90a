/*
 * Keeps an in-memory map of dictionary entries keyed by id, seeded from local storage and
 * refreshed from the network, and returns the children of an entry sorted by sortId. On
 * construction a background coroutine loads the cache, publishes it, then starts a sync. Lookups
 * that find no children also start a sync. All syncs share one mutex, so a background sync is
 * dropped while another is running. Each successful response is saved locally before it replaces
 * the map.
 */
package com.daltalix.kmp.overseas.dictionary

import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.net.BaseRepository
import com.daltalix.kmp.overseas.utils.Constant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class DictionaryRepositoryImpl(
    private val service: DictionaryService,
    private val localRepository: DictionaryLocalRepository
) : BaseRepository(),
    DictionaryRepository {

    /**
     * SupervisorJob keeps one failed sync from cancelling the scope and every later launch.
     */
    private val repositoryScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val syncMutex = Mutex()

    private val _dictionaryFlow = MutableStateFlow<Map<String, DictionaryResult>>(emptyMap())
    override val dictionaryFlow: StateFlow<Map<String, DictionaryResult>> =
        _dictionaryFlow.asStateFlow()

    init {
        repositoryScope.launch {
            initialize()
            print("--------------------调用字典接口-------------")
        }
    }

    override suspend fun initialize() {
        val cachedDictionary = localRepository.getDictionaryList()
        if (!cachedDictionary.isNullOrEmpty()) {
            updateDictionary(cachedDictionary)
        }
        // With no cached data, the sync gets five network attempts instead of one.
        triggerAsyncSync(shouldRetryWithoutCache = cachedDictionary.isNullOrEmpty())
    }

    override fun getDictionaryById(id: String): List<DictionaryResult> {
        val sortedChildren = getSortedChildren(id)
        if (sortedChildren.isEmpty()) {
            // The sync runs in the background, so this call still returns the empty list; the new
            // data arrives only through dictionaryFlow.
            triggerAsyncSync(shouldRetryWithoutCache = _dictionaryFlow.value.isEmpty())
        }
        return sortedChildren
    }

    override fun getDictionaryFlowById(id: String): Flow<List<DictionaryResult>> =
        dictionaryFlow.onStart {
            // This check runs once for each collector, before the first value. The sort below uses
            // the same rule as getSortedChildren, so both paths give the same order.
            if (getSortedChildren(id).isEmpty()) {
                triggerAsyncSync(shouldRetryWithoutCache = _dictionaryFlow.value.isEmpty())
            }
        }.map { map ->
            map[id]?.children.orEmpty().sortedBy { it.sortId?.toLongOrNull() ?: Long.MAX_VALUE }
        }.distinctUntilChanged()

    override suspend fun refreshDictionary() {
        syncRemoteDictionary(force = true, shouldRetryWithoutCache = _dictionaryFlow.value.isEmpty())
    }

    private fun triggerAsyncSync(shouldRetryWithoutCache: Boolean) {
        repositoryScope.launch {
            syncRemoteDictionary(force = false, shouldRetryWithoutCache = shouldRetryWithoutCache)
        }
    }

    private suspend fun syncRemoteDictionary(
        force: Boolean,
        shouldRetryWithoutCache: Boolean
    ) {
        // A non-forced sync is skipped while another sync holds the lock; a forced one waits for it.
        if (!force && !syncMutex.tryLock()) {
            return
        }

        try {
            // A forced sync waits for the lock, and withLock releases it by itself. That is why
            // finally unlocks only on the non-forced path, where tryLock took the lock.
            if (force) {
                syncMutex.withLock {
                    refreshDictionaryWithRetry(shouldRetryWithoutCache)
                }
            } else {
                refreshDictionaryWithRetry(shouldRetryWithoutCache)
            }
        } finally {
            if (!force) {
                syncMutex.unlock()
            }
        }
    }

    private suspend fun refreshDictionaryWithRetry(shouldRetryWithoutCache: Boolean) {
        // For example, with an empty cache there are up to five requests back to back, with no
        // delay between them, stopping at the first success.
        val maxAttempts = if (shouldRetryWithoutCache) 5 else 1
        repeat(maxAttempts) {
            if (requestNetworkDictionary()) {
                return
            }
        }
    }

    private suspend fun requestNetworkDictionary(): Boolean {
        var requestSucceeded = false

        // A timeout returns null and leaves requestSucceeded false, so it counts as a failed
        // attempt.
        withTimeoutOrNull(10_000) {
            requestApi(
                request = {
                    service.getDictionaryByParentId(Constant.Dictionary.dictionaryKeys)
                },
                onSuccess = { data ->
                    val normalizedData = data.orEmpty()
                    localRepository.saveDictionaryList(normalizedData)
                    updateDictionary(normalizedData)
                    requestSucceeded = true
                },
                onError = { _, _, _ ->
                    requestSucceeded = false
                }
            )
        }

        return requestSucceeded
    }

    /**
     * A missing id or null children gives an empty list. Entries whose sortId is null or not a
     * whole number sort last, so sortIds "10", "x", "2" come out as 2, 10, x.
     */
    private fun getSortedChildren(id: String): List<DictionaryResult> =
        _dictionaryFlow.value[id]?.children.orEmpty()
            .sortedBy { it.sortId?.toLongOrNull() ?: Long.MAX_VALUE }

    private fun updateDictionary(list: List<DictionaryResult>) {
        // Entries with a null or blank id are dropped, and for duplicate ids associateBy keeps the
        // last entry.
        _dictionaryFlow.value = list
            .filter { !it.id.isNullOrBlank() }
            .associateBy { it.id.orEmpty() }
    }
}
