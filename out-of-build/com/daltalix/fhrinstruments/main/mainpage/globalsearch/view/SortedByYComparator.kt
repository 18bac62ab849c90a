/*
 * Orders row groups by their shared y key in ascending order, so the take(2) in updateVisibleItems
 * keeps the two topmost rows.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import kotlin.comparisons.compareValues
import kotlin.Pair

internal class SortedByYComparator : java.util.Comparator<Pair<Float, List<Map.Entry<Int, ItemPosition>>>> {
    override fun compare(
        entry1: Pair<Float, List<Map.Entry<Int, ItemPosition>>>,
        entry2: Pair<Float, List<Map.Entry<Int, ItemPosition>>>
    ) = compareValues(entry1.first, entry2.first)
}
