/*
 * Implements the KMP KVStore on top of the host's MMKVTools, so keys written here share the host's
 * storage. Each getter replaces a null default with the type's zero value; for example,
 * getInt("k", null) on a missing key returns 0 and getString returns "". clear is a no-op, so host
 * data survives and entries can only be dropped one at a time with remove.
 */
package com.daltalix.fhrinstruments.main.kmpbridge.storage

import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.kmp.lib.kv.abstracts.KVStore

class KmpKvStoreImpl : KVStore {

    override fun putString(key: String, value: String) {
        MMKVTools.encode(key, value)
    }

    override fun getString(key: String, defaultValue: String?): String {
        return MMKVTools.decode(key, defaultValue ?: "")
    }

    override fun putInt(key: String, value: Int) {
        MMKVTools.encode(key, value)
    }

    override fun getInt(key: String, defaultValue: Int?): Int {
        return MMKVTools.decode(key, defaultValue ?: 0)
    }

    override fun putBoolean(key: String, value: Boolean) {
        MMKVTools.encode(key, value)
    }

    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean {
        return MMKVTools.decode(key, defaultValue ?: false)
    }

    override fun putLong(key: String, value: Long) {
        MMKVTools.encode(key, value)
    }

    override fun getLong(key: String, defaultValue: Long?): Long {
        return MMKVTools.decode(key, defaultValue ?: 0)
    }

    override fun putFloat(key: String, value: Float) {
        MMKVTools.encode(key, value)
    }

    override fun getFloat(key: String, defaultValue: Float?): Float {
        return MMKVTools.decode(key, defaultValue ?: 0f)
    }

    override fun remove(key: String) {
        MMKVTools.remove(key)
    }

    override fun contains(key: String): Boolean {
        return MMKVTools.containKey(key)
    }

    override fun clear() {
        // 不清除宿主共享的 MMKV 数据
    }
}
