/*
 * Wires dictionary data access into Koin. A Ktorfit-built DictionaryService handles remote calls,
 * and a DictionaryLocalRepository wraps the shared KVStore for offline caching. Both are composed
 * into DictionaryRepositoryImpl. Ktorfit and KVStore must already be registered elsewhere in the
 * same graph.
 */
package com.daltalix.kmp.overseas.di

import com.daltalix.kmp.lib.kv.abstracts.KVStore
import com.daltalix.kmp.overseas.dictionary.DictionaryLocalRepository
import com.daltalix.kmp.overseas.dictionary.DictionaryRepository
import com.daltalix.kmp.overseas.dictionary.DictionaryRepositoryImpl
import com.daltalix.kmp.overseas.dictionary.DictionaryService
import com.daltalix.kmp.overseas.dictionary.createDictionaryService

import de.jensklingenberg.ktorfit.Ktorfit

import org.koin.dsl.module

/**
 * 字典数据依赖注入模块。
 *
 * 封装字典接口的创建与缓存仓库的装配：
 * - [DictionaryService]：通过 [createDictionaryService] 构建 ktorfit 服务实例；
 * - [DictionaryLocalRepository]：基于全局 [KVStore] 的本地缓存；
 * - [DictionaryRepository]：组合远程服务与本地缓存。
 *
 * 依赖项（必须由外部先行注册）：
 * - [Ktorfit]：由 apiBaseModule 提供
 * - [KVStore]
 *
 * [DictionaryRepository] 在启动时即创建（createdAtStart）。
 */
val dictionaryModule = module {
    // 字典接口服务
    single<DictionaryService> {
        // Needs Ktorfit, so the first resolution here also creates KtorfitClientManager and runs
        // its global network init.
        get<Ktorfit>().createDictionaryService()
    }

    // 离线缓存仓库（基于全局 KVStore）
    single<DictionaryLocalRepository> {
        // Receives the same KVStore singleton as other modules, so cached dictionary data shares
        // that storage.
        DictionaryLocalRepository(get<KVStore>())
    }

    // 对外入口：组合远程服务与本地缓存，启动即创建
    single<DictionaryRepository>(createdAtStart = true) {
        // createdAtStart makes Koin build this eagerly at startup. That creation pulls in
        // DictionaryService, then Ktorfit, then KtorfitClientManager, so the network init runs at
        // startup too.
        DictionaryRepositoryImpl(
            service = get<DictionaryService>(),
            localRepository = get<DictionaryLocalRepository>()
        )
    }
}
