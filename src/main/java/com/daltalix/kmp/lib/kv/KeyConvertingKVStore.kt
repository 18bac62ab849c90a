/*
 * Wraps any KVStore so that every keyed call first maps its key through convertPlatformKey.
 * Callers use logical keys while the delegate sees platform keys. Values and defaults reach the
 * delegate unchanged, and clear takes no key, so it goes straight through.
 */
package com.daltalix.kmp.lib.kv

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.lib.kv.convert.convertPlatformKey

/**
 * 将逻辑 key 转为平台 key 后再调用 delegate，保证通过 [KVStore] 接口也按当前平台 key 读写。
 */
internal class KeyConvertingKVStore(private val delegate: KVStore) : KVStore {
    /**
     * For example, KVStorageKeys.TOKEN becomes "key_token", while a key without a mapping, such as
     * "user_id", is used as it stands.
     */
    private fun String.platformKey(): String = convertPlatformKey()
    
    override fun putString(key: String, value: String) {
        delegate.putString(key.platformKey(), value)
    }
    
    override fun getString(key: String, defaultValue: String?): String? =
        delegate.getString(key.platformKey(), defaultValue)
    
    override fun putInt(key: String, value: Int) {
        delegate.putInt(key.platformKey(), value)
    }
    
    override fun getInt(key: String, defaultValue: Int?): Int? =
        delegate.getInt(key.platformKey(), defaultValue)
    
    override fun putBoolean(key: String, value: Boolean) {
        delegate.putBoolean(key.platformKey(), value)
    }
    
    override fun getBoolean(key: String, defaultValue: Boolean?): Boolean? =
        delegate.getBoolean(key.platformKey(), defaultValue)
    
    override fun putLong(key: String, value: Long) {
        delegate.putLong(key.platformKey(), value)
    }
    
    override fun getLong(key: String, defaultValue: Long?): Long? =
        delegate.getLong(key.platformKey(), defaultValue)
    
    override fun putFloat(key: String, value: Float) {
        delegate.putFloat(key.platformKey(), value)
    }
    
    override fun getFloat(key: String, defaultValue: Float?): Float? =
        delegate.getFloat(key.platformKey(), defaultValue)
    
    override fun remove(key: String) {
        delegate.remove(key.platformKey())
    }
    
    /**
     * Clears the whole delegate, including entries written under unmapped keys.
     */
    override fun clear() {
        delegate.clear()
    }
    
    /**
     * Checks the converted key, so contains agrees with get and put for the same logical key.
     */
    override fun contains(key: String): Boolean =
        delegate.contains(key.platformKey())
}
