/*
 * Gives every grid index a null content type, after reading that index's item from items.
 */
package com.daltalix.kmp.ai.ui.dialog

internal class DietTypeContentType(
    private val items: List<Pair<Int, String>>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        @Suppress("UNUSED_VARIABLE")
        items[index]
        return null
    }
}
