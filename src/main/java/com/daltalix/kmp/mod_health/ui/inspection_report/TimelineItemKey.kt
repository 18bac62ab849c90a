/*
 * Makes a lazy list key for an index by passing the index and its node to the supplied key
 * function.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

internal class TimelineItemKey(
    private val key: (Int, InspectionTimelineNode) -> Any,
    private val items: List<InspectionTimelineNode>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
