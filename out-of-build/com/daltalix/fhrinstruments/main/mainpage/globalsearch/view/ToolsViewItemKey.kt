/*
 * Turns an (index, item) key lambda into an index-only key function via items[index].
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

public class ToolsViewItemKey(private val key: ((index: Int, item: Any?) -> Any), private val items: List<Any?>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
