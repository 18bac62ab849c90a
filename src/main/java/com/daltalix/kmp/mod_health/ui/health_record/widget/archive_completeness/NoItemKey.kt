/*
 * Key function that always returns null, giving every item no key.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

internal object NoItemKey : (ImproveBottomSheetItemState) -> Any? {
    override fun invoke(item: ImproveBottomSheetItemState): Nothing? {
        return null
    }
}
