/*
 * Keeps signed Qiniu URLs usable by replacing expired ones with freshly signed copies. getValidUrl
 * reads the `e` expiry parameter and returns the URL unchanged when it is still valid. Otherwise
 * it strips the `e` and `token` parameters to get a base key and locks a mutex held for that key.
 * It then tries the cached refreshed URL, then the failure cooldown, and finally the network. The
 * three LruCaches are keyed by that base key and are shared by every caller of this object.
 */
package com.daltalix.common.fix.qiniu

import android.util.LruCache
import com.daltalix.common.bean.TransformationUrlRequestBean
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.log.LogCommon
import java.util.concurrent.CancellationException
import kotlinx.coroutines.sync.Mutex

object QiniuUrlManager {

    private const val TAG = "QiniuUrlManager"
    private const val CACHE_SIZE_VALID_URL = 512
    private const val CACHE_SIZE_MUTEX = 256
    private const val CACHE_SIZE_COOLDOWN = 256
    private const val FAILURE_COOLDOWN_MS = 3000L

    /**
     * Query keys dropped when building the base key, so every signed variant of one resource maps
     * to the same cache entry.
     */
    private val SIGNATURE_QUERY_PARAMS = setOf("e", "token")

    /**
     * key: baseKey (去掉签名参数的基础 URL)
     * value: 最新的有效完整 URL (含签名)
     */
    private val validUrlCache = LruCache<String, String>(CACHE_SIZE_VALID_URL)

    /**
     * 每个 baseKey 对应一把独立的 Mutex，确保同一时刻只有一个并发请求在刷新签名
     */
    private val mutexMap = LruCache<String, Mutex>(CACHE_SIZE_MUTEX)

    /**
     * 刷新签名失败后的冷却截止时间，用于短暂冷却机制
     * key: baseKey, value: 冷却截止时间（System.currentTimeMillis）
     */
    private val cooldownMap = LruCache<String, Long>(CACHE_SIZE_COOLDOWN)

    /**
     * 提取七牛云 URL 的稳定标识（去掉签名相关的 query 参数）
     */
    internal fun extractQiniuUrlIdentity(url: String): String {
        val queryIndex = url.indexOf('?')
        if (queryIndex < 0) {
            return url
        }
        val base = url.substring(0, queryIndex)
        val query = url.substring(queryIndex + 1)
        if (query.isBlank()) return base
        // For example, "h/a.jpg?e=9&token=x&w=1" keeps only "w=1". Empty keys, such as those from
        // "&&", are dropped as well.
        val remainingParams = query.split('&').filter { param ->
            val key = param.substringBefore('=').trim()
            key.isNotEmpty() && key !in SIGNATURE_QUERY_PARAMS
        }
        // If only signature parameters were present, the bare path without "?" becomes the key.
        return if (remainingParams.isEmpty()) base else "$base?${remainingParams.joinToString("&")}"
    }

    /**
     * 获取一个有效的 URL。
     * 如果原始 URL 未过期，直接返回；
     * 否则从缓存或网络获取新的签名 URL。
     *
     * @param originalUrl 可能已过期的原始 URL
     */
    suspend fun getValidUrl(originalUrl: String): String {
        if (originalUrl.isBlank()) return originalUrl

        // 快速路径：未过期直接返回
        if (!isUrlExpired(originalUrl)) return originalUrl

        val baseKey = extractQiniuUrlIdentity(originalUrl)
        // A URL starting with "?" yields a blank base key and is returned untouched.
        if (baseKey.isBlank()) return originalUrl

        // Concurrent callers for the same resource wait here, so one of them does the request and
        // the rest find its result in the cache.
        val mutex = getOrCreateMutex(baseKey)
        mutex.lock()
        try {
            // 1. 再次检查缓存（可能其他并发调用方已经刷新）
            val cached = validUrlCache.get(baseKey)
            // A cached URL can itself have expired since it was stored, so it is checked again.
            if (cached != null && !isUrlExpired(cached)) {
                return cached
            }

            // 2. 检查冷却期
            val cooldownEnd = cooldownMap.get(baseKey)
            // For 3 seconds after a failed refresh, callers get the original URL and no request is
            // sent.
            if (cooldownEnd != null && System.currentTimeMillis() < cooldownEnd) {
                return originalUrl
            }

            // 3. 从网络获取新签名 URL
            val freshUrl = fetchNewSignedUrlFromNetwork(baseKey)
            return if (freshUrl.isBlank()) {
                // 网络请求失败 → 进入冷却，返回原始URL
                cooldownMap.put(baseKey, System.currentTimeMillis() + FAILURE_COOLDOWN_MS)
                LogCommon.d(TAG, "getValidUrl, 刷新七牛云url签名失败，回退原始URL, url: $originalUrl")
                originalUrl
            } else {
                // 网络请求成功 → 更新缓存
                validUrlCache.put(baseKey, freshUrl)
                freshUrl
            }
        } finally {
            // Unlocking in finally also releases the lock on the early returns and when the fetch
            // throws.
            mutex.unlock()
        }
    }

    private fun getOrCreateMutex(baseKey: String): Mutex {
        // Lookup and insert run under one lock, so two threads can't create separate mutexes for
        // one key.
        return synchronized(mutexMap) {
            mutexMap.get(baseKey) ?: run {
                val newMutex = Mutex()
                mutexMap.put(baseKey, newMutex)
                newMutex
            }
        }
    }

    /**
     * 判断 URL 是否已过期
     * 通过解析 `e` 参数（过期时间戳）来判断
     */
    internal fun isUrlExpired(url: String): Boolean {
        // 匹配 e= 开头的过期时间戳参数
        val regex = Regex("[?&]e=(\\d+)")
        val match = regex.find(url)
        // A missing or non-numeric `e` becomes 0, which always counts as expired.
        val expireTime = match?.groupValues?.get(1)?.toLongOrNull() ?: 0L
        // `e` is in seconds, so with e=1000 the URL counts as expired from second 940 onward.
        val expired = System.currentTimeMillis() / 1000 >= (expireTime - 60)
        LogCommon.d(TAG, "isUrlExpired, 判断七牛云url是否过期, url: $url  是否过期：$expired")
        // 提前 60 秒视为过期，避免边界问题
        return expired
    }

    /**
     * 从网络接口获取新的已签名 URL
     */
    private suspend fun fetchNewSignedUrlFromNetwork(baseUrl: String): String {
        return try {
            val result = HttpRepo.baseService.transformationUrl(
                TransformationUrlRequestBean(listOf(baseUrl))
            )
            if (result.code == "200" && !result.data.isNullOrEmpty()) {
                LogCommon.d(TAG, "fetchNewSignedUrlFromNetwork, 更新七牛云url签名成功：${result.data}")
                // Only the first returned URL is used, matching the single-element request list.
                result.data.getOrNull(0) ?: ""
            } else {
                ""
            }
        } catch (cancellationException: CancellationException) {
            // Rethrowing keeps coroutine cancellation from being treated as a failed refresh and
            // starting a cooldown.
            throw cancellationException
        } catch (e: Exception) {
            LogCommon.d(TAG, "fetchNewSignedUrlFromNetwork, 更新七牛云url签名发生异常：${e.localizedMessage}")
            ""
        }
    }
}
