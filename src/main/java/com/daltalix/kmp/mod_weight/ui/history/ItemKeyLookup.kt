/*
 * Maps a list index to the key that the given function returns for the item at that index.
 */
package com.daltalix.kmp.mod_weight.ui.history

class ItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
