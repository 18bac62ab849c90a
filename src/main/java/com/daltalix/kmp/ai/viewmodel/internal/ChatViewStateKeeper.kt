/*
 * Keeps per-screen display progress outside composition: how much of each answer and thinking text
 * has been typed out (keyed by clientId), the saved list scroll position, and scroll-to-bottom
 * bookkeeping. Scroll requests are a counter flow, and the consumer records which count it last
 * handled, so each request is handled once.
 */
package com.daltalix.kmp.ai.viewmodel.internal

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * 聊天视图的**跨重组展示状态** —— 逐字显示进度与列表滚动位置等需要在重新进入组合时原样续上的值。
 */
class ChatViewStateKeeper {
    /**
     * -1 means no position has been saved yet, and clearScrollPosition restores that value.
     */
    private var chatListScrollIndex = -1
    private var chatListScrollOffset = 0

    /** 按答案 clientId 记的逐字显示进度。 */
    private val answerTypedLengthCache = mutableMapOf<String, Int>()

    /** 按思考 clientId 记的逐字显示进度（与答案分开记）。 */
    private val thinkTypedLengthCache = mutableMapOf<String, Int>()

    /** 已处理的滚到底指令记号。 */
    private var handledScrollToBottomFlag = 0

    /** 初次跳底是否已执行。 */
    private var initialBottomJumpDone = false

    /**
     * 滚到底指令的自增计数：每次请求 +1。自增而非布尔，保证重复请求每次都能被观察到。
     */
    val scrollToBottomRequest = MutableStateFlow(0)

    /**
     * An unknown clientId reports 0, so typing starts from the beginning.
     */
    fun typedLengthOf(clientId: String): Int = answerTypedLengthCache[clientId] ?: 0

    fun thinkTypedLengthOf(clientId: String): Int = thinkTypedLengthCache[clientId] ?: 0

    fun recordTypedLength(clientId: String, length: Int) {
        answerTypedLengthCache[clientId] = length
    }

    fun recordThinkTypedLength(clientId: String, length: Int) {
        thinkTypedLengthCache[clientId] = length
    }

    fun clearTypedProgress() {
        answerTypedLengthCache.clear()
        thinkTypedLengthCache.clear()
    }

    fun savedScrollIndex(): Int = chatListScrollIndex

    fun savedScrollOffset(): Int = chatListScrollOffset

    fun recordScrollPosition(index: Int, offset: Int) {
        chatListScrollIndex = index
        chatListScrollOffset = offset
    }

    /**
     * A request is pending while scrollToBottomRequest is above this value. For example, with
     * request 3 and handled 2, one scroll is still owed.
     */
    fun handledScrollToBottomFlag(): Int = handledScrollToBottomFlag

    fun recordHandledScrollToBottomFlag(flag: Int) {
        handledScrollToBottomFlag = flag
    }

    fun isInitialBottomJumpDone(): Boolean = initialBottomJumpDone

    fun markInitialBottomJumpDone() {
        initialBottomJumpDone = true
    }

    /**
     * The initial-jump flag is also cleared, so the next display jumps to the bottom again.
     */
    fun clearScrollPosition() {
        chatListScrollIndex = -1
        chatListScrollOffset = 0
        initialBottomJumpDone = false
    }

    fun requestScrollToBottom() {
        scrollToBottomRequest.update { it + 1 }
    }
}
