/*
 * Process-wide event bus over one shared flow with no replay. emit sends from a coroutine on the
 * main scope, tryEmit sends in place, and subscribers either filter by type or collect every
 * event.
 */
package com.daltalix.kmp.overseas.event

import com.daltalix.kmp.overseas.coroutine.AppCoroutineMainScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

object GlobalEventBus {
    /**
     * Ten extra slots let tryEmit succeed while collectors lag; once they are full, tryEmit
     * returns false and emit suspends.
     */
    private val _events = MutableSharedFlow<AppEvent>(extraBufferCapacity = 10)
    val events: SharedFlow<AppEvent> = _events.asSharedFlow()

    /**
     * 从任意线程安全地发送（非阻塞）
     */
    fun emit(event: AppEvent) {
        AppCoroutineMainScope.launch {
            _events.emit(event)
        }
    }

    /**
     * 非挂起函数发送（需确保有 buffer 可丢失）
     */
    fun tryEmit(event: AppEvent): Boolean = _events.tryEmit(event)

    // 推荐：按类型过滤完整流（用于逻辑处理）
    inline fun <reified T : AppEvent> on(): Flow<T> = events.filterIsInstance<T>()

    // 简化：在 AppCoroutineMainScope 中订阅全部事件
    fun observe(onEvent: (AppEvent) -> Unit): Job = AppCoroutineMainScope.launch {
        events.collect { event ->
            onEvent(event)
        }
    }
}
