/*
 * Index-based key adapter that takes the record at the index and applies key, which must not
 * return null.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem

private class IndexedKey(
    private val key: (SugarRecordItem) -> Any,
    private val items: List<SugarRecordItem>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
