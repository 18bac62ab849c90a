/*
 * Maps a list index to the content type that the given function computes for the item there.
 */
package com.daltalix.kmp.mod_weight.ui.history

class ItemContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
