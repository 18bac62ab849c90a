/*
 * Turns a key function that takes an item into one that takes an index, by first reading
 * items[index].
 */
package com.daltalix.kmp.mod_jaundice.ui.history

/**
 * 按下标取出列表项并计算其 key。
 */
class IndexedItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key.invoke(items[index])
}
