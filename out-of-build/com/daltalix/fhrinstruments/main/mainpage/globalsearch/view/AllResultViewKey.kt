/*
 * Builds a list item key by passing the index and the item there to key.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

class AllResultViewKey(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
