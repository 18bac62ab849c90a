/*
 * Caches dictionary lists as JSON strings in a key-value store, one entry per caller key under a
 * shared prefix. It reads them back leniently, skipping unknown fields.
 */
package com.daltalix.kmp.mod_preconception.repository

import com.daltalix.kmp.mod_preconception.bean.PreconceptionDictionary
import com.daltalix.kmp.overseas.di.createKVStore
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlin.text.isBlank

class PreconceptionLocalRepository() {
    private val localStorage = createKVStore()
    private val json = Json { ignoreUnknownKeys = true }

    private val KEY_CACHE_DICTIONARY_LIST_PREFIX = "preconception_dictionary_list_"
    fun saveDictionaryList(key: String, data: List<PreconceptionDictionary>?) {
        // A blank key or null data is ignored silently, so an existing entry is never overwritten
        // with nothing. An empty list is still stored.
        if (key.isBlank() || data == null) return
        localStorage.putString(
            KEY_CACHE_DICTIONARY_LIST_PREFIX + key,
            json.encodeToString(ListSerializer(PreconceptionDictionary.serializer()), data)
        )
    }

    fun getDictionaryList(key: String): List<PreconceptionDictionary>? {
        if (key.isBlank()) return null
        val raw =
            localStorage.getString(KEY_CACHE_DICTIONARY_LIST_PREFIX + key) ?: return null
        // Corrupt or incompatible stored JSON yields null instead of throwing. That is the same
        // result callers get for a missing key.
        return runCatching {
            json.decodeFromString(ListSerializer(PreconceptionDictionary.serializer()), raw)
        }.getOrNull()
    }
}
