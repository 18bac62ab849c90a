/*
 * Adapts a per-item content-type function to the index-based form a lazy list asks for, looking
 * the item up by position.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.history

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any,
    private val items: List<com.daltalix.kmp.mod_blood_pressure.bean.PressureRecordItem>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
