package com.daltalix.fhrinstruments.main.kmpbridge.storage

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.lib.kv.abstracts.KVStoreProvider

/**
 * 基于 MMKV 的 [KVStoreProvider] 实现。
 *
 * 将宿主原有的持久化方式注入 Kmp，使 Kmp 组件与 App 共享持久化。
 */

class KmpKVStoreProvider : KVStoreProvider {

    /**
     * 返回键值存取器实例。
     * 参数 [storeName] 未被使用，所有仓库都共用宿主的 MMKV 存储。
     */
    override fun provide(storeName: String): KVStore {
        // A new instance on each call is harmless because every instance reads the same MMKV
        // store.
        return KmpKvStoreImpl()
    }
}
