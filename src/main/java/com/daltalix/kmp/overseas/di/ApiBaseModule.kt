/*
 * Builds the Koin graph for the network layer and groups it with the other base modules. The
 * KtorfitClientManager factory does more than construct the manager. It first registers a global
 * auth and error-code strategy in NetworkConfigHolder, then builds the manager from that config,
 * then starts TokenRefreshManager with the manager's own HttpClient. The HttpClient and Ktorfit
 * singletons are read from that manager, so resolving either one runs these global init steps
 * once. TokenProvider is not defined here and must come from another module in the same graph.
 */
package com.daltalix.kmp.overseas.di

import com.daltalix.kmp.overseas.net.KtorfitClientManager
import com.daltalix.kmp.overseas.net.NetworkAuthStrategy
import com.daltalix.kmp.overseas.net.NetworkConfig
import com.daltalix.kmp.overseas.net.NetworkConfigHolder
import com.daltalix.kmp.overseas.net.NetworkTokenRefresher
import com.daltalix.kmp.overseas.net.TokenProvider
import com.daltalix.kmp.overseas.net.TokenRefreshManager
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.HttpHeaderProvider
import com.daltalix.kmp.overseas.utils.HttpHeaderProviderImpl
import com.daltalix.kmp.overseas.utils.Logger

import de.jensklingenberg.ktorfit.Ktorfit

import io.ktor.client.HttpClient

import org.koin.dsl.module

/**
 * 网络基础依赖注入模块
 * 
 * 初始化并提供网络层所必须的核心组件：
 * 1. API请求头提供器 (HttpHeaderProvider)
 * 2. Ktorfit客户端管理器 (KtorfitClientManager)
 * 3. 底层的HttpClient与Ktorfit实例
 */
val apiBaseModule = module {

    // 1. HTTP请求头提供器
    single<HttpHeaderProvider> {
        HttpHeaderProviderImpl()
    }

    // 2. Ktorfit 客户端管理器 (核心入口)
    single<KtorfitClientManager> {
        // Koin throws at resolution if no TokenProvider definition is loaded, so the module
        // supplying it must be started alongside this one.
        val tokenProvider = get<TokenProvider>()
        val headerProvider = get<HttpHeaderProvider>()
        
        // 环境地址配置
        val baseUrlProvider = { Constant.currentNetType.host }

        // 注册网络鉴权与错误码策略
        NetworkConfigHolder.init(NetworkConfig(object : NetworkAuthStrategy {
            // Success only on the exact string "200"; "0200" or an empty code count as failure.
            override fun isSuccess(code: String) = code == "200"
            // The single code A0230 makes both shouldRefreshToken and isSessionExpired true, and
            // any other code makes both false.
            override fun shouldRefreshToken(code: String) = code == "A0230"
            override fun isSessionExpired(code: String) = code == "A0230"

            // 隐私检查：未同意隐私时本地拦截请求
            override fun isRequestAllowed() = tokenProvider.isPrivacyAgreed()
            // isRequestAllowed asks tokenProvider on every call, so agreeing to privacy later
            // unblocks requests without running init again; while blocked, this code is what the
            // strategy reports.
            override fun getPrivacyBlockedCode(): String = "-100"
        }))

        // The privacy flag shown here is a snapshot taken at init time, not a live value.
        if (Logger.enableLog) co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "网络鉴权策略 NetworkConfigHolder.init 初始化完成 (refreshCode=A0230, sessionExpiredCode=A0230, isRequestAllowed=${tokenProvider.isPrivacyAgreed()})" }
        
        // Must come after NetworkConfigHolder.init because currentConfig is read at this point.
        // baseUrlProvider goes in as a lambda, so Constant.currentNetType is re-read on each call.
        val manager = KtorfitClientManager(
            userManager = tokenProvider,
            headerProvider = headerProvider,
            baseUrlProvider = baseUrlProvider,
            networkConfig = NetworkConfigHolder.currentConfig
        )
        // Logs only the host current at creation time; a later environment switch is not reflected
        // here.
        if (Logger.enableLog) co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "网络客户端 KtorfitClientManager 初始化完成, baseUrl: ${baseUrlProvider()}" }

        // 初始化TokenRefreshManager：使用 KtorfitClientManager 已创建的 HttpClient
        val tokenRefresher = NetworkTokenRefresher(
            httpClient = manager.httpClient,
            tokenProvider = tokenProvider,
            baseUrlProvider = baseUrlProvider,
            channelProvider = { headerProvider.getRegisterSource() }
        )
        // Runs after the manager exists because the refresher reuses manager.httpClient instead of
        // creating a second client.
        TokenRefreshManager.init(tokenProvider, tokenRefresher)
        if (Logger.enableLog) co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "Token刷新管理器 TokenRefreshManager.init 初始化完成, registerSource: ${headerProvider.getRegisterSource()}" }

        manager
    }
    
    // 3. 底层 HttpClient 提供
    single<HttpClient> {
        // Resolving this forces KtorfitClientManager creation and therefore its global init side
        // effects.
        get<KtorfitClientManager>().httpClient
    }
    
    // 4. Ktorfit 实例提供
    single<Ktorfit> {
        // Same instance the manager holds, so Ktorfit services share its HttpClient and base URL
        // logic.
        get<KtorfitClientManager>().ktorfitClient
    }
}

/**
 * 基础模块集合
 * 包含: 存储模块、网络模块、AI解读模块、字典通用接口模块
 */
val baseModule = module {
    // Pulls the storage, network, AI insight and dictionary definitions into one module so callers
    // can start them together.
    includes(storageModule)
    includes(apiBaseModule)
    includes(aiInsightModule)

    // 字典数据：单例服务 + 离线缓存仓库 + 启动时创建
    includes(dictionaryModule)
}
