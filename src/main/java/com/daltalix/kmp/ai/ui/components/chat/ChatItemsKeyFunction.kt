/*
 * Adapts an (index, item) key function to the index-only form lazy lists take; out-of-range
 * indices throw.
 */
package com.daltalix.kmp.ai.ui.components.chat

/**
 * 按索引取出列表元素，并交给 keyFunction 计算该项的 key。
 */
class ChatItemsKeyFunction<T>(
    private val keyFunction: (Int, T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return keyFunction(index, items[index])
    }
}
