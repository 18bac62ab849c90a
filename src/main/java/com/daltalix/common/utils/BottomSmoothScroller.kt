/*
 * Smooth scroller that settles the target view against the end edge, bottom or right, on both
 * axes.
 */
package com.daltalix.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

class BottomSmoothScroller constructor(context:Context): LinearSmoothScroller(context) {
    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_END
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_END
    }

}
