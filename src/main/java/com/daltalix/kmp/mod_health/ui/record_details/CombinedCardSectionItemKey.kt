/*
 * Turns a key function of index and item into a key lookup by index alone.
 */
package com.daltalix.kmp.mod_health.ui.record_details

internal class CombinedCardSectionItemKey(
    private val key: (index: Int, item: Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
