/*
 * Adapts a key lambda that takes an index and a drug into a key function that takes only an index,
 * by looking the drug up in items.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import com.daltalix.kmp.mod_medicine.bean.Drug

internal class DrugPickerItemKey(
    private val key: (index: Int, item: Drug) -> Any,
    private val items: List<Drug>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
