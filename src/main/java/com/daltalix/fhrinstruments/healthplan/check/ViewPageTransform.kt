/*
 * Scales and shifts ViewPager2 pages by their offset from the centre, so neighbouring pages look
 * slightly smaller. transformPage first moves the page 40 px per unit of offset along the pager's
 * orientation, mirrored for RTL, and then sets scale and translationX by offset range.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.util.Log
import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewPageTransform(val viewpage2: ViewPager2) : ViewPager2.PageTransformer{

    /**
     * 0.93333334 is 14/15, the scale the in-range formulas reach at offsets -1 and 1, so pages
     * farther out keep the size they had at the edge.
     */
    val default = 0.93333334f
    val default_trans = 3.6f


    private fun isRtl1(): Boolean {
        return viewpage2.layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    override fun transformPage(page: View, position: Float) {
        if (viewpage2.orientation== ViewPager2.ORIENTATION_HORIZONTAL) {
            page.translationX = (if (isRtl1()) -position*40  else position*40)
        }else{
            page.translationY = position*40;
        }

        // Pages one or more steps away get a fixed scale and a fixed translationX of 3.6.
        if (position <= -1) {
            Log.e(" ViewPageTransform","11111");
            page.scaleX = default
            page.scaleY = default
            page.translationX = default_trans
        } else if (position <= 0) {
            Log.e("ViewPageTransform","22222222");
            // Example: position -0.5 gives scale 1 - 0.5/15 ≈ 0.967 and translationX 0.5 × 0.9333
            // ≈ 0.467, replacing the earlier horizontal shift.
            val scaleFactor = 1 + position / 15
            page.scaleX = scaleFactor
            page.scaleY = scaleFactor
            page.translationX = -position * (default)
        } else if (position <= 1) {
            Log.e("ViewPageTransform","33333333");
            val sacle = 1 - position / 15
            page.scaleX = sacle
            page.scaleY = sacle
            page.translationX = -position * (default)
        } else {
            Log.e("ViewPageTransform","4444444444444");
            page.scaleX = default
            page.scaleY = default
            page.translationX = default_trans
        }
    }
}
