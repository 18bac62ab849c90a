package com.daltalix.kmp.lib.kv

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.lib.kv.abstracts.KVStoreProvider

/**
 * KV 存储管理者
 */
object KVStoreManager {
    /** 默认存储名称 */
    const val DEFAULT_STORE_NAME = "kmp_kv_store"

    /** 平台上下文 */
    internal var platformContext: Any? = null
        private set
    /** 多实例缓存（实现类已封装 KeyConverter，此处按 storeName 缓存即可） */
    private val stores = mutableMapOf<String, KVStore>()
    /** 外部注入的提供者（可选，用于自定义实现） */
    private var externalProvider: KVStoreProvider? = null
    
    /**
     * 初始化 KVStore 管理器
     * @param context 平台特定的上下文对象
     *  - Android: Context
     *  - iOS/其他平台: 可为 null
     */
    fun init(context: Any? = null) {
        platformContext = context
        // Cached stores were built with the old context, so they are dropped and rebuilt on the
        // next getStore.
        stores.clear()
    }
    
    /**
     * 设置外部 KVStore 提供者（可选）
     * 用于注入自定义的 KVStore 实现
     */
    fun setExternalProvider(provider: KVStoreProvider) {
        externalProvider = provider
        // Cached stores came from the previous provider; clearing makes getStore ask the new one.
        stores.clear()
    }
    
    /**
     * 清除外部提供者，恢复使用默认实现
     */
    fun clearExternalProvider() {
        externalProvider = null
        stores.clear()
    }
    
    /**
     * 获取指定存储实例（实现已内置 KeyConverter，调用方用逻辑 key，自动转为平台 key）
     * @param storeName 存储名称，默认为 DEFAULT_STORE_NAME
     */
    fun getStore(storeName: String = DEFAULT_STORE_NAME): KVStore {
        // Blank or empty names share the default store.
        val name = storeName.ifBlank { DEFAULT_STORE_NAME }
        return stores.getOrPut(name) { createStore(name) }
    }
    
    private fun createStore(storeName: String): KVStore {
        val store = externalProvider?.provide(storeName) ?: getDefaultStore(storeName)
        // Stores from a custom provider are wrapped too, so callers always use logical keys.
        return KeyConvertingKVStore(store)
    }
}
