/*
 * Renders one picker row by looking up the drug at the given index in items and passing it to
 * DrugListItem.
 */
package com.daltalix.kmp.mod_medicine.ui.widget

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltalix.kmp.mod_medicine.bean.Drug

@Composable
internal fun DrugPickerItemContent(
    scope: LazyItemScope,
    index: Int,
    items: List<Drug>,
    drugs: List<Drug>,
    onDrugSelected: (Drug) -> Unit
) {
    val item = items[index]
    // isLast is checked against drugs, not items, so it is true only when the index equals
    // drugs.lastIndex. For example, index 4 with 5 drugs.
    DrugListItem(
        drug = item,
        isLast = index == drugs.lastIndex,
        onSelect = { onDrugSelected(item) }
    )
}
