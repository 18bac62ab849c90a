/*
 * Implements TokenStorage on a KVStore, keeping each token under its own fixed key and stripping
 * the bearer prefix when the access token is read back.
 */
package com.daltalix.kmp.overseas.data.storage

import com.daltalix.kmp.lib.kv.abstracts.KVStore

class TokenStorageImpl(
    private val kvStore: KVStore
) : TokenStorage {

    private companion object {
        const val KEY_ACCESS_TOKEN = "kv_store_key_token"
        const val KEY_REFRESH_TOKEN = "kv_store_key_refresh_token"
        const val TOKEN_PREFIX = "Bearer "
    }

    override suspend fun saveAccessToken(token: String) {
        kvStore.putString(KEY_ACCESS_TOKEN, token)
    }

    override suspend fun getAccessToken(): String? {
        val fullToken = kvStore.getString(KEY_ACCESS_TOKEN)
        // replaceFirst removes only the first literal "Bearer ", so stored "Bearer abc" and "abc"
        // both read back as "abc", and a null stays null.
        return fullToken?.replaceFirst(TOKEN_PREFIX, "")
    }

    override suspend fun saveRefreshToken(refreshToken: String) {
        kvStore.putString(KEY_REFRESH_TOKEN, refreshToken)
    }

    override suspend fun getRefreshToken(): String? {
        return kvStore.getString(KEY_REFRESH_TOKEN)
    }

    override suspend fun clearTokens() {
        kvStore.remove(KEY_ACCESS_TOKEN)
        kvStore.remove(KEY_REFRESH_TOKEN)
    }

    override suspend fun hasValidToken(): Boolean {
        val token = getAccessToken()
        // Checks presence, not expiry: a stored "Bearer " becomes "" after stripping and gives
        // false.
        return !token.isNullOrBlank()
    }
}
