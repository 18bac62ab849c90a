/*
 * Gives a null content type for every index, after reading items at that index.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

class AllResultViewContentType(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
