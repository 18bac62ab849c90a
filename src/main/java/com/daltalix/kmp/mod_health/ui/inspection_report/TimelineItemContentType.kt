package com.daltalix.kmp.mod_health.ui.inspection_report

/**
 * One shared type lets the lazy list reuse any item's composition.
 */
internal class TimelineItemContentType(
    private val items: List<InspectionTimelineNode>,
) : (Int) -> Any {
    // Every timeline node shares the same content type.
    override fun invoke(index: Int): Any = "timeline_item"
}
