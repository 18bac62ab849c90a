/*
 * Turns the index-and-item key function into one that needs only an index, fetching items[index]
 * itself before calling key.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

internal class IndexedItemKey10(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(
        index: Int
    ) = key(index, items[index])
}
