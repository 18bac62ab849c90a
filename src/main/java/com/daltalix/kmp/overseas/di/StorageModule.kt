/*
 * Registers Koin singletons: one KVStore from createKVStore, a TokenStorage built on it, and one
 * BaseApplication that also answers TokenProvider lookups, so both resolve to the same instance.
 */
package com.daltalix.kmp.overseas.di

import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.BaseApplication
import com.daltalix.kmp.overseas.data.storage.TokenStorage
import com.daltalix.kmp.overseas.data.storage.TokenStorageImpl
import com.daltalix.kmp.overseas.net.TokenProvider
import org.koin.dsl.module

/**
 * KVStore 及依赖它的存储相关注册
 */
val storageModule = module {
    single<KVStore> { createKVStore() }

    // TokenStorage注册
    single<TokenStorage> { TokenStorageImpl(get()) }

    //BaseApplication注册
    single { BaseApplication(get(), get()) }
    // BaseApplication 同时作为 TokenProvider 提供
    single<TokenProvider> { get<BaseApplication>() }
}

/**
 * With no argument the store named by getCoreKVStoreName is used; callers may pass another name.
 */
fun createKVStore(storeName:String = getCoreKVStoreName()): KVStore {
    return KVStoreManager.getStore(storeName)
}
