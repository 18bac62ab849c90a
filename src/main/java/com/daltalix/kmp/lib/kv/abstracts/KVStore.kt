/*
 * Declares a typed key-value store with a put and a nullable get for String, Int, Boolean, Long
 * and Float, plus remove, clear and contains. Each getter's default is null unless the caller
 * passes one.
 */
package com.daltalix.kmp.lib.kv.abstracts

/**
 * KV 存储接口
 * get 方法在 key 不存在时返回 defaultValue
 */
interface KVStore {
    fun putString(key: String, value: String)
    fun getString(key: String, defaultValue: String? = null): String?
    fun putInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int? = null): Int?
    fun putBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean? = null): Boolean?
    fun putLong(key: String, value: Long)
    fun getLong(key: String, defaultValue: Long? = null): Long?
    fun putFloat(key: String, value: Float)
    fun getFloat(key: String, defaultValue: Float? = null): Float?
    fun remove(key: String)
    fun clear()
    fun contains(key: String): Boolean
}
