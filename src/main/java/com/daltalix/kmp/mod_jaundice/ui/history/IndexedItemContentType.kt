/*
 * Turns a content-type function that takes an item into one that takes an index, by first looking
 * up items[index].
 */
package com.daltalix.kmp.mod_jaundice.ui.history

/**
 * 按下标取出列表项并计算其 content type。
 */
class IndexedItemContentType(
    private val contentType: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType.invoke(items[index])
}
