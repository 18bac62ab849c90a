/*
 * Stores one boolean per user in private SharedPreferences, under a key made from the environment
 * name and user id. A blank user id is ignored on write and clear, and returns the default on
 * read.
 */
package com.daltalix.common.helper

import android.content.Context
import androidx.core.content.edit

object ConsentSignCache {
    private const val SP_NAME = "consent_sign_cache"

    private fun sp(context: Context) =
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    /**
     * Always returns "release", so every key carries the same environment part.
     */
    private fun currentEnv(): String {
        return "release"
    }

    private fun buildKey(userId: String): String {
        return "consent_signed_${currentEnv()}_$userId"
    }

    fun save(context: Context, userId: String, hasSignedWithinOneYear: Boolean) {
        if (userId.isBlank()) return
        // The core-ktx edit applies the change asynchronously by default.
        sp(context).edit {
            putBoolean(buildKey(userId), hasSignedWithinOneYear)
        }
    }

    fun get(context: Context, userId: String, defaultValue: Boolean = false): Boolean {
        if (userId.isBlank()) return defaultValue
        return sp(context).getBoolean(buildKey(userId), defaultValue)
    }

    fun markSigned(context: Context, userId: String) {
        save(context, userId, true)
    }

    fun clear(context: Context, userId: String) {
        if (userId.isBlank()) return
        sp(context).edit {
            remove(buildKey(userId))
        }
    }
}
