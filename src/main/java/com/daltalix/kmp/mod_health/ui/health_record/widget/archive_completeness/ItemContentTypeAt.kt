/*
 * Adapts a per-item content-type function into an index lookup over the held list; out-of-range
 * indexes throw.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

internal class ItemContentTypeAt(
    private val contentType: (ImproveBottomSheetItemState) -> Any?,
    private val items: List<ImproveBottomSheetItemState>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
