package com.daltalix.fhrinstruments.main.mainpage.globalsearch.view

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

/**
 * Records a laid-out item's parent-relative offset and size into a shared map by index, and
 * updateVisibleItems groups these by y into rows.
 */
internal class ItemPositionCapture(
    private val itemPositions: MutableMap<Int, ItemPosition>,
    private val index: Int): Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        val position = coordinates.positionInParent()
        // This overwrites any earlier entry for the index, so the map holds only the latest
        // layout.
        itemPositions[index] = ItemPosition(
            x = position.x,
            y = position.y,
            width = coordinates.size.width,
            height = coordinates.size.height
        )
    }

}
