/*
 * Gives null for every valid index, so all tool rows share one content type.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

class ToolItemContentType(private val items:List<Any>):Function1<Int,Any?> {
    override fun invoke(index: Int): Any? =
        items[index]?.let { item ->
            null
        }
}
