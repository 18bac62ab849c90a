/*
 * Callable content for one hospital row in a lazy list: given an index, it looks up that hospital,
 * renders HospitalRow, and reports taps with the same hospital.
 */
package com.daltalix.kmp.mod_profile.ui.hospital

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.daltalix.kmp.mod_profile.bean.HospitalItemBean

internal class HospitalListItemContent(
    private val items: List<HospitalItemBean>, private val onSelect: (HospitalItemBean) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must come from this same list, since an index outside it throws.
        val item = items[index]
        // The click lambda captures this row's item, so onSelect receives the item shown, not a
        // later index lookup.
        HospitalRow(hospital = item, onClick = { onSelect(item) })
    }
}
