/*
 * Turns an (index, item) key function into an index-only key lookup over items.
 */
package com.daltalix.kmp.mod_global_search.ui

internal class KnowledgeItemKey(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
