/*
 * Builds the Android store for a name from the context passed to KVStoreManager.init, and throws
 * IllegalStateException if init has not run.
 */
package com.daltalix.kmp.lib.kv

import android.content.Context
import com.daltalix.kmp.lib.kv.abstracts.KVStore

/**
 * 创建存储实现实例
 */
internal fun getDefaultStore(storeName: String): KVStore {
    val context = KVStoreManager.platformContext as? Context
        ?: throw IllegalStateException("KMP KVStore 未初始化，请先在 Android 端调用 KVStoreManager.init(context)")
    return AndroidKVStoreImpl(context.applicationContext ?: context, storeName)
}
