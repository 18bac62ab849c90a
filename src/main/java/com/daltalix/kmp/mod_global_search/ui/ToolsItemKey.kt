package com.daltalix.kmp.mod_global_search.ui

/**
 * Turns a list index into the caller's key for that element; out-of-range indices throw.
 */
internal class ToolsItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
