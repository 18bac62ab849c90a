/*
 * Maps an index to the key function's result for that index and its item.
 */
package com.daltalix.kmp.mod_global_search.ui

internal class VideoItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
