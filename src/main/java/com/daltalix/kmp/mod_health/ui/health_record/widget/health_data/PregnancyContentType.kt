/*
 * Reads the item at each index, so an out-of-range index throws, then always returns null.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

class PregnancyContentType(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
