/*
 * Passes a session-expired notice from the network layer to one registered suspend callback,
 * firing it at most once until resetExpired clears the flag. init must run first, or notices are
 * logged and dropped. A Mutex guards the shared flag, and the callback runs after the lock is
 * released.
 */
package com.daltalix.kmp.overseas.net

import com.daltalix.kmp.overseas.utils.Logger

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 网络鉴权回调管理器
 *
 * <p>
 *   作用：
 *   1. 在网络层识别到登录失效时，统一通知业务层；
 *   2. 回调只需注册一次，之后的登录失效通知都会走该回调。
 * </p>
 */
object NetworkAuthHandler {

    private const val TAG = "NetworkAuthHandler"

    /**
     * 登录失效通知回调
     *
     * <p>
     *   - 入参：登录失效时传入的 message；
     *   - 多次登录失效时会被本局部的防重逻辑短路。
     * </p>
     */
    private var onSessionExpiredHandler: (suspend (String) -> Unit)? = null

    /** 是否已经触发过登录失效通知 */
    private var expiredNotified = false

    /** 防重相关的互斥锁，主要保证多线程/协程下 expiredNotified 的可见性和原子性 */
    private val expiredMutex = Mutex()

    /**
     * 注册“登录失效”回调
     */
    fun init(handler: (suspend (String) -> Unit)) {
        onSessionExpiredHandler = handler
        if (Logger.enableLog) {
            co.touchlab.kermit.Logger.withTag("KMP init关键状态").d { "NetworkAuthHandler.init 登录失效全局回调注册完成" }
        }
    }

    /**
     * 通知“登录失效”事件
     *
     * <p>
     *   - 若尚未注册回调：打印错误日志，放弃本次通知；
     *   - 若已注册：加锁判断，仅在首次触发时执行回调；
     *   - 防重逻辑确保：在 resetExpired 之前，登录失效回调最多触发一次。
     * </p>
     */
    suspend fun notifySessionExpired(message: String) {
        // This check comes before the lock, so a notice with no handler registered leaves the flag
        // unset, and a later notice after init can still fire.
        val handler = onSessionExpiredHandler ?: run {
            Logger.e(TAG, "登录已失效，但未注册 NetworkAuthHandler 回调，通知被忽略")
            return
        }

        var shouldNotify = false
        // Only the flag's test-and-set is locked. The handler runs after release, so a callback
        // that calls resetExpired cannot deadlock on the non-reentrant Mutex.
        expiredMutex.withLock {
            if (!expiredNotified) {
                expiredNotified = true
                shouldNotify = true
            }
        }

        if (!shouldNotify) {
            Logger.d(TAG, "登录失效通知已触发过，忽略重复通知")
            return
        }

        // 把文案透传给业务层回调
        handler(message)
    }

    /**
     * 重置“登录失效只通知一次”的标记
     *
     * <p>
     *   重置后可再次接收登录失效通知。
     * </p>
     */
    suspend fun resetExpired() {
        // 这里同样使用互斥锁，避免和 notifySessionExpired 并发修改 expiredNotified
        expiredMutex.withLock {
            expiredNotified = false
        }
    }
}
