/*
 * Implements KVStore on one private SharedPreferences file per storeName. Every write commits
 * through apply(), which updates the in-memory values at once and writes to disk asynchronously.
 * Int, Boolean, Long and Float reads check contains first, so a missing key yields the caller's
 * default, which may be null, instead of the zero or false fallback that SharedPreferences needs.
 */
package com.daltalix.kmp.lib.kv

import android.content.Context
import com.daltalix.kmp.lib.kv.abstracts.KVStore

/**
 * Android 默认实现：每个 storeName 一个 SharedPreferences 文件
 */
internal class AndroidKVStoreImpl(context: Context, storeName: String) : KVStore {

    private val prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE)

    override fun putString(key: String, value: String) {
        prefs.edit().putString(key, value).apply()
    }

    /**
     * SharedPreferences already returns the given default for a missing string key, so no contains
     * check is needed here.
     */
    override fun getString(key: String, defaultValue: String?): String? =
        prefs.getString(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }

    /**
     * The 0 is never returned for a missing key; it only fills the getter's required fallback
     * after contains has been checked.
     */
    override fun getInt(key: String, defaultValue: Int?): Int? =
        if (prefs.contains(key)) prefs.getInt(key, 0) else defaultValue

    override fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean? =
        if (prefs.contains(key)) prefs.getBoolean(key, false) else defaultValue

    override fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }

    override fun getLong(key: String, defaultValue: Long?): Long? =
        if (prefs.contains(key)) prefs.getLong(key, 0L) else defaultValue

    override fun putFloat(key: String, value: Float) {
        prefs.edit().putFloat(key, value).apply()
    }

    override fun getFloat(key: String, defaultValue: Float?): Float? =
        if (prefs.contains(key)) prefs.getFloat(key, 0f) else defaultValue

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }

    override fun clear() {
        prefs.edit().clear().apply()
    }

    override fun contains(key: String): Boolean = prefs.contains(key)
}
