/*
 * Turns an (index, item) key function into an index-only key lookup over the string list.
 */
package com.daltalix.kmp.ai.home

private class AiHomeTitleItemKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
