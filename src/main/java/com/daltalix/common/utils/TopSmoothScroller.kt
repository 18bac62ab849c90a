/*
 * Smooth scroller that aligns the target item with the start edge, which is the top when vertical
 * and the left when horizontal.
 */
package com.daltalix.common.utils

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

//实现滚动到顶部效果
class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
   override fun getVerticalSnapPreference(): Int {
      return SNAP_TO_START
   }

   override fun getHorizontalSnapPreference(): Int {
    return SNAP_TO_START
   }
 }
