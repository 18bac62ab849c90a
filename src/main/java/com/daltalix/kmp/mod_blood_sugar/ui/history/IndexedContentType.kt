/*
 * Turns a per-record content type lambda into an index-based function by first looking up the
 * record in items.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.history

import com.daltalix.kmp.mod_blood_sugar.bean.SugarRecordItem

private class IndexedContentType(
    private val contentType: (SugarRecordItem) -> Any?,
    private val items: List<SugarRecordItem>
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
