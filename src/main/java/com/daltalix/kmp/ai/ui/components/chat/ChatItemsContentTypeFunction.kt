/*
 * Supplies a lazy-list contentType lambda; an out-of-range index still throws on the items read.
 */
package com.daltalix.kmp.ai.ui.components.chat

/**
 * 列表项的 contentType：读取对应索引的元素，但不区分类型，始终返回 null。
 */
class ChatItemsContentTypeFunction<T>(
    private val items: List<T>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
