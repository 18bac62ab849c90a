/*
 * Content-type function for the picker list. It returns null for every index after reading
 * items[index], which throws if the index is out of range.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import com.daltalix.kmp.mod_medicine.bean.Drug

internal class DrugPickerItemContentType(
    private val items: List<Drug>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
