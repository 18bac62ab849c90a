/*
 * Coordinates access-token refresh across concurrent coroutines. init must supply a TokenProvider
 * and a TokenRefresher first, or tryRefresh returns Failed. Every tryRefresh call waits on one
 * shared Mutex, so only one coroutine at a time can reach the refresher. A coroutine that gets the
 * lock after another has refreshed sees a token different from the one that failed and reuses it
 * without a network call. A monotonic mark of the last successful refresh, guarded by the same
 * lock as reset, turns a repeat failure inside the cooldown window into Rejected.
 */
package com.daltalix.kmp.overseas.net

import co.touchlab.kermit.Logger as KermitLogger

import com.daltalix.kmp.overseas.utils.Logger

import java.util.concurrent.CancellationException

import kotlin.time.DurationUnit
import kotlin.time.TimeSource
import kotlin.time.toDuration

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object TokenRefreshManager {
    private const val TAG = "TokenRefreshManager"
    private var tokenProvider: TokenProvider? = null
    private var tokenRefresher: TokenRefresher? = null

    /**
     * 全局互斥锁：保证任何时刻只有一个协程拥有发起核心网络刷新请求的权限
     */
    private val refreshMutex = Mutex()

    /**
     * 内部受保护的冷却状态标识：记录最后一次发起核心刷新请求的“成功拿到新 Token 动作”的 TimeMark
     */
    private var lastRefreshSuccessMark: TimeSource.Monotonic.ValueTimeMark? = null

    /**
     * 初始化 Token 协调管理器
     */
    fun init(provider: TokenProvider, refresher: TokenRefresher) {
        this.tokenProvider = provider
        this.tokenRefresher = refresher
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "TokenRefreshManager.init 初始化完成" }
        }
    }

    /**
     * 重置冷却状态
     * 清空最后一次刷新成功的时间戳
     */
    suspend fun reset() {
        // Taken under the tryRefresh mutex so a reset cannot land between its cooldown check and
        // its mark update.
        refreshMutex.withLock {
            lastRefreshSuccessMark = null
        }
        if (Logger.enableLog) {
            KermitLogger.withTag("KMP init关键状态").d { "TokenRefreshManager.reset 冷却状态重置完成" }
        }
    }

    /**
     * 暴露底层的 AccessToken 获取方法
     */
    fun getCurrentAccessToken(): String? = tokenProvider?.getAccessToken()

    /**
     * 结合鉴权策略判断隐私条款是否同意：策略不允许请求时返回 false，未设置 provider 时返回 true
     */
    fun isPrivacyAgreed(): Boolean {
        if (!NetworkConfigHolder.currentConfig.authStrategy.isRequestAllowed()) {
            return false
        }
        return tokenProvider?.isPrivacyAgreed() ?: true
    }

    /**
     * 双重检查刷新核心协程逻辑 (DCL + 冷却防抖)
     */
    suspend fun tryRefresh(failedToken: String?): RefreshResult {
        // Read once into locals so the null check smart-casts, and the rest of the call keeps
        // these instances even if init runs again.
        val provider = tokenProvider
        val refresher = tokenRefresher
        if (provider == null || refresher == null) {
            Logger.e(TAG, "tryRefresh 失败: tokenProvider 或 tokenRefresher 未初始化")
            return RefreshResult.Failed
        }

        return refreshMutex.withLock {
            // Step 1. 双重判断 (Double Check) - 若其他协程已经换了新 Token，则零等待直接复用
            val currentLatestToken = provider.getAccessToken()
            // Example: coroutines A and B both fail with token "x", and A refreshes it to "y". B
            // then reads "y", which differs from "x", and returns Success. A null failedToken with
            // any non-blank stored token also counts as already refreshed.
            if (!currentLatestToken.isNullOrBlank() && currentLatestToken != failedToken) {
                Logger.d(TAG, "【双重检查命中】其他并发协程已刷新完成，复用新凭据直接重试，跳过网络请求")
                return@withLock RefreshResult.Success
            }

            // Step 2. 冷却防抖检查
            val cooldownMs = NetworkConfigHolder.currentConfig.refreshCooldownMs
            val cooldownDuration = cooldownMs.toDuration(DurationUnit.MILLISECONDS)
            val lastMark = lastRefreshSuccessMark

            // Example: with a cooldown of 5000 ms and a success 2 s ago, a token still reported as
            // failed gives Rejected. A blank stored token skips this check.
            if (!currentLatestToken.isNullOrBlank() && lastMark != null && lastMark.elapsedNow() < cooldownDuration) {
                Logger.w(TAG, "【冷却防抖命中】刚刷新成功的 Token 仍被判定失效，判定为 Rejected")
                return@withLock RefreshResult.Rejected
            }

            // Step 3. RefreshToken 有效性检查
            val currentRefreshToken = provider.getRefreshToken()
            if (currentRefreshToken.isNullOrBlank()) {
                Logger.w(TAG, "【刷新中止】本地无有效的 RefreshToken，无法执行续期")
                return@withLock RefreshResult.Rejected
            }

            // Step 4. 发起核心网络刷新请求
            Logger.d(TAG, "【开始刷新】抢占互斥锁成功，开始调用底层网络刷新接口...")
            try {
                // Runs while holding the lock, so waiting coroutines stay suspended for the whole
                // network call.
                val refreshResult = refresher.refreshToken()

                // Step 5. 结果分发与状态更新
                when (refreshResult) {
                    RefreshResult.Success -> {
                        // Only Success moves the mark; the other results keep the earlier cooldown
                        // window.
                        lastRefreshSuccessMark = TimeSource.Monotonic.markNow()
                        Logger.d(TAG, "【刷新成功】网络刷新 Token 成功，已获取并持久化新凭据")
                    }
                    RefreshResult.Rejected -> Logger.e(TAG, "【刷新被拒】服务端拒绝 RefreshToken，需要重新登录")
                    RefreshResult.Throttled -> Logger.w(TAG, "【刷新被限频】本次未获取新 Token，不判定登录失效")
                    RefreshResult.Failed -> Logger.e(TAG, "【刷新失败】网络类失败或返回无效数据，不判定登录失效")
                }
                refreshResult
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Logger.e(TAG, "【刷新异常】网络刷新 Token 抛出异常: ${e.message}")
                RefreshResult.Failed
            }
        }
    }
}
