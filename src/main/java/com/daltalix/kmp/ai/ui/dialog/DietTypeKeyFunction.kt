/*
 * Adapts a key lambda that takes an index and an item into an index-only key function.
 */
package com.daltalix.kmp.ai.ui.dialog

internal class DietTypeKeyFunction(
    private val key: (Int, Pair<Int, String>) -> Any,
    private val items: List<Pair<Int, String>>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
