/*
 * Adapts the two-argument key function to take only an index, pairing it with items[index]; an
 * out-of-range index throws from the list lookup.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

internal class IndexedItemKey1(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(
        index: Int
    ) = key(index, items[index])
}
