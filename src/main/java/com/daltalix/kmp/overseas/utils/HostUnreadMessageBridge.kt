/*
 * Holds a non-negative unread count that the host pushes in and KMP code observes as a read-only
 * StateFlow.
 */
package com.daltalix.kmp.overseas.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * 宿主未读消息数目桥：
 * - 宿主 APP 将未读数目的变化通知回桥，kMP 侧通过 unreadCount 观察
 */
object HostUnreadMessageBridge {
    private val _unreadCount = MutableStateFlow(0)
    val unreadCount: StateFlow<Int> = _unreadCount.asStateFlow()

    fun updateCount(count: Int) {
        // Negative input is clamped, so -3 becomes 0.
        _unreadCount.value = count.coerceAtLeast(0)
    }
}
