/*
 * Same index-to-key lookup: passes the index and items[index] to the given key function.
 */
package com.daltalix.kmp.mod_global_search.ui

internal class VideoItemKeyAlt(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
