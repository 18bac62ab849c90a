package com.daltalix.kmp.ai.repository

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 内存 token 缓存，带 single-flight — 多个调用方并发需要 token 时只 fetch 一次。
 *
 * API surface：
 *  - [isUsableFor] — 按 userId 判定当前 token 是否可用
 *  - [save] — 写入已 normalize 好的 snapshot
 *  - [invalidate] — 丢当前 cache 不动 single-flight 状态
 *  - [clear] — 连 `inFlight` 一起清空，下一个 getOrFetch 强制重拉
 */
object AgentTokenStore {

    /** 当前快照. `null` = 还没写入过 / 已被 [invalidate] / [clear] 清掉. */
    val current: AgentTokenSnapshot?
        get() = snapshot

    /**
     * Volatile because the fast path in getOrFetch reads this outside the mutex.
     */
    @Volatile
    private var snapshot: AgentTokenSnapshot? = null

    @Volatile
    private var inFlight: CompletableDeferred<AgentTokenSnapshot?>? = null

    /**
     * Guards only the check-and-set of inFlight, so exactly one caller becomes the owner.
     */
    private val mutex = Mutex()

    /** 当前快照是否还能用. */
    fun isUsable(nowMillis: Long = AgentTokenSnapshot.nowMillis()): Boolean =
        snapshot?.isUsable(nowMillis) == true

    /**
     * 查询指定 userId 下 token 是否可用.
     *
     * token.userId 与传入 userId 都非空且不相等时算 unusable；任一方为空时不做账号比对，只看是否过期。
     */
    fun isUsableFor(userId: String?, nowMillis: Long = AgentTokenSnapshot.nowMillis()): Boolean {
        val s = snapshot ?: return false
        // 跨账号 token 视为不可用 — 仅当双方都带了 userId 时才比对
        if (!s.userId.isNullOrEmpty() && !userId.isNullOrEmpty() && s.userId != userId) return false
        return s.isUsable(nowMillis)
    }

    /** 把已 normalize 好的 snapshot 落到内存（不会清空 [inFlight]）. */
    fun save(newSnapshot: AgentTokenSnapshot) {
        snapshot = newSnapshot
    }

    /**
     * 只清 [snapshot]，保留 single-flight 状态：下一轮 [getOrFetch] 重拉，原 inFlight 留给还在飞的请求复用.
     */
    fun invalidate() {
        snapshot = null
    }

    /**
     * 全清 — 同时 reset [inFlight]，之后的 [getOrFetch] 不再复用正在飞的 fetch.
     */
    fun clear() {
        snapshot = null
        inFlight = null
    }

    /**
     * 拿当前 token；过期或未初始化时通过 [fetch] 拉一次并缓存. 多个调用方同时需要 token 时复用同一次 fetch.
     *
     * - 当前缓存可用 → 直接返回，0 网络.
     * - 当前缓存过期 / 未初始化 → single-flight 拉一次.
     * - [fetch] 抛出异常（取消除外）时返回 `null`，等待中的调用方也拿到 `null`.
     */
    suspend fun getOrFetch(fetch: suspend () -> AgentTokenSnapshot?): AgentTokenSnapshot? {
        // The fast path takes no lock and does not compare userId.
        snapshot?.let { if (it.isUsable()) return it }
        val (deferred, isOwner) = mutex.withLock {
            val existing = inFlight
            if (existing != null) {
                existing to false
            } else {
                val fresh = CompletableDeferred<AgentTokenSnapshot?>()
                inFlight = fresh
                fresh to true
            }
        }
        // Waiters get the owner's result, which may be null.
        if (!isOwner) return deferred.await()
        return try {
            val fetched = fetch()
            // A null fetch result keeps the previous snapshot.
            // A result whose fetch was dropped by clear() is not cached.
            if (fetched != null && inFlight === deferred) snapshot = fetched
            fetched
        } catch (cancelled: CancellationException) {
            null.also {
                inFlight = null
                deferred.complete(null)
            }
            // Cancellation is rethrown to the owner, while waiters are released with null.
            throw cancelled
        } catch (_: Throwable) {
            null.also {
                inFlight = null
                deferred.complete(null)
                // Returns directly, so the trailing also block runs only on success.
                return@getOrFetch it
            }
        }.also {
            // Reset before completing, so the next caller with an expired token starts a new
            // fetch.
            inFlight = null
            deferred.complete(it)
        }
    }
}
