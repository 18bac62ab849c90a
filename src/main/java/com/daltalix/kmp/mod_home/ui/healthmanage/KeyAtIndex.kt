/*
 * Turns a per-item key function into a lookup by index over the given items.
 */
package com.daltalix.kmp.mod_home.ui.healthmanage

internal class KeyAtIndex(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
