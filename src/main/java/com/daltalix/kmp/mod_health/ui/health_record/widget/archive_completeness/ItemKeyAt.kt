/*
 * Turns a per-item key function into an index-based one reading the held list.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

internal class ItemKeyAt(
    private val key: (ImproveBottomSheetItemState) -> Any,
    private val items: List<ImproveBottomSheetItemState>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
