/*
 * Koin definitions for the AI insight feature: the API service is generated from the Ktorfit
 * instance, and the repository receives that service through get().
 */
package com.daltalix.kmp.overseas.di

import de.jensklingenberg.ktorfit.Ktorfit

import com.daltalix.kmp.overseas.usecase.AiInsightUseCase
import com.daltalix.kmp.overseas.usecase.api.AiInsightApiService
import com.daltalix.kmp.overseas.usecase.api.createAiInsightApiService
import com.daltalix.kmp.overseas.usecase.repository.AiInsightRepositoryImplNet
import org.koin.dsl.module

/**
 * Each single is created lazily on its first lookup and then reused for the container's lifetime.
 */
val aiInsightModule = module {
    // get<Ktorfit>() fails unless a Ktorfit definition is registered in the Koin graph.
    single<AiInsightApiService> { get<Ktorfit>().createAiInsightApiService() }
    single<AiInsightRepositoryImplNet> { AiInsightRepositoryImplNet(get()) }
    // 第一个参数为 5，其余参数使用默认值
    single {
        AiInsightUseCase(5)
    }
}
