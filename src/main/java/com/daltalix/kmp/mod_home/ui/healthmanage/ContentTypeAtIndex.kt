/*
 * Turns a per-item content-type function into a lookup by index over the given list.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

internal class ContentTypeAtIndex(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
