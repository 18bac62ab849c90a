/*
 * Stores a list of dictionary results as JSON in a key-value store, under a key built from the
 * network type and the current locale, so each environment and language keeps its own copy; a read
 * returns null when nothing is stored or decoding fails.
 */
package com.daltalix.kmp.overseas.dictionary

import androidx.compose.ui.text.intl.Locale
import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.bean.DictionaryResult
import com.daltalix.kmp.overseas.utils.Constant
import kotlinx.serialization.json.Json

class DictionaryLocalRepository(private val kvStore: KVStore) {

    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
        coerceInputValues = true
        explicitNulls = false
    }

    fun saveDictionaryList(data: List<DictionaryResult>) {
        kvStore.putString(cacheKey(), json.encodeToString(data))
    }

    fun getDictionaryList(): List<DictionaryResult>? {
        val jsonStr = kvStore.getString(cacheKey()) ?: return null
        return try {
            json.decodeFromString(jsonStr)
        } catch (_: Throwable) {
            null
        }
    }

    // Cache key depends on the network environment and the current locale
    private fun cacheKey(): String {
        val locale = Locale.current
        // Blank parts are dropped before joining, so language en with region US gives en_US, and a
        // blank region gives just en.
        val language = listOf(locale.language, locale.region)
            .filter { it.isNotBlank() }
            .joinToString("_")

        return "storage_key_dictionary_value_${Constant.currentNetType.value}_$language"
    }

}
