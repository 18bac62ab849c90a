/*
 * Maps an index to a lazy-list key by passing both the index and the item at it to key.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

internal class IndexedItemKeyLambda(
    private val key: (Int, Any?) -> Any,
    private val items: List<*>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(index, item)
    }
}
