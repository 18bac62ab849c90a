/*
 * Turns an index into a key by passing the index and its item to key.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

class PregnancyItemKey(
    private val key: (Int, String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
