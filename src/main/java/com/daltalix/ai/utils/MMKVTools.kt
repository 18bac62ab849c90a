/*
 * Forwards string encode and decode calls unchanged, under the same key, to the common module's
 * MMKVTools.
 */
package com.daltalix.ai.utils

/**
 * 转调公共模块的 MMKVTools
 */
object MMKVTools {

    fun encode(key: String, value: String?) {
        com.daltalix.common.utils.mmkv.MMKVTools.encode(key, value)
    }

    fun decode(key: String, defaultValue: String?): String? =
        com.daltalix.common.utils.mmkv.MMKVTools.decode(key, defaultValue)
}
