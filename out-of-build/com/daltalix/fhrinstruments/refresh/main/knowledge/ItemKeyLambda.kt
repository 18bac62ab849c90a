/*
 * Turns an index into a lazy-list key by looking up the item and passing it to key.
 */
package com.daltalix.fhrinstruments.refresh.main.knowledge

internal class ItemKeyLambda<T>(
    private val key: (T) -> Any,
    private val items: List<T>,
    ) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        val item = items[index]
        return key(item)
    }
}
