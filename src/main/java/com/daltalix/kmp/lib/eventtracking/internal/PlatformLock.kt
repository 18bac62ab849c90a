package com.daltalix.kmp.lib.eventtracking.internal

/**
 * 全局互斥锁：在同一 monitor 上串行执行 block（JVM synchronized 实现）。
 */
object PlatformLock {
    private val monitor = Any()

    /**
     * All callers share one monitor, so they run one at a time. Nested calls on the same thread
     * re-enter.
     */
    fun <T> withLock(block: () -> T): T = synchronized(monitor) { block() }
}
