package com.daltalix.kmp.lib.kv.abstracts

/**
 * 自定义 KVStore 提供者接口
 * 用于提供自定义的 KVStore 实现
 */
interface KVStoreProvider {
    /**
     * 提供指定名称的 KVStore 实例
     * @param storeName 存储名称
     * @return KVStore 实例，如果返回 null 则使用默认实现
     */
    fun provide(storeName: String): KVStore?
}
