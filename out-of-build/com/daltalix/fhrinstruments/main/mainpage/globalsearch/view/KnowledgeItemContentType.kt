/*
 * Returns null for every in-range index, so all knowledge rows share one content type.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

class KnowledgeItemContentType(private val items:List<Any>):Function1<Int,Any?> {
    override fun invoke(index: Int): Any? =
        items[index]?.let { item ->
            null
        }
}
