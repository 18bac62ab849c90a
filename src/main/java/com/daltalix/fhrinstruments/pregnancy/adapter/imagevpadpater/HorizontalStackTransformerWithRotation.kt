/*
 * Lays out ViewPager2 pages as a horizontal stack. Pages to the right are shifted, shrunk and
 * hidden beyond the offscreen limit. Pages leaving to the left are pinned in place while they
 * shrink and fade. Elevation is set so that nearer pages draw on top.
 */
package com.daltalix.fhrinstruments.pregnancy.adapter.imagevpadpater

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.log.LogCommon

class HorizontalStackTransformerWithRotation(private val boundViewPager: ViewPager2) :
    ViewPager2.PageTransformer {
    /**
     * This is captured once at construction, so a later change to the pager's limit is not seen
     * here.
     */
    private val offscreenPageLimit: Int = boundViewPager.offscreenPageLimit
    var minScale = 0.5f

    override fun transformPage(view: View, position: Float) {

        val curTranslateX = dp2px(22f)
        val curItemWidth = dp2px(36f)

        val matchParent = dp2px(69f)
        val halfOfPosterWidth = (dp2px(97f) - matchParent)
        val pageWidth = boundViewPager.width



        // This sets the per-position shift for right-hand pages. With 108px, position 1 and a view
        // width of 300, it gives -196, and nextItemX = 1 × -196 + curTranslateX.
        val scale_1 = curItemWidth - 4 * position - view.width



        // Both branches yield scale_1, so this only toggles visibility: pages at or beyond the
        // limit, and pages at or left of -1, are hidden.
        val scale = if (position >= offscreenPageLimit || position <= -1f) {
            view.visibility = View.GONE
            LogCommon.d(">>>>transformer", "View.GONE position: $position")
            scale_1

        } else {
            view.visibility = View.VISIBLE

            LogCommon.d(">>>>transformer", "View.VISIBLE position: $position")
            scale_1

        }

        if (position < -1f) { //[-Infinity,-1)
            // This page is way off-screen to the left.
            view.scaleX = minScale
            view.scaleY = minScale
            view.alpha = DEF_MIN_ALPHA
            view.translationX = -position * view.width + curTranslateX
        } else if (position <= 0) { // [-1,0]

            // Moving by -position × width cancels the pager's own scroll, so the outgoing page
            // stays in place while it shrinks.
            view.translationX = -position * view.width + curTranslateX

            // At position -0.5 with minScale 0.5, both the scale and the alpha come out as 0.75.
            val scaleFactor = (1 - minScale) * position + 1
            view.scaleX = scaleFactor
            view.scaleY = scaleFactor
            view.alpha = (1 - DEF_MIN_ALPHA) * position + 1

        } else {
            // position > 0  // (0,+Infinity]
            val nextItemX: Float = position * (scale) + curTranslateX

            if (position > offscreenPageLimit - 1 && position < offscreenPageLimit) {

                view.alpha = position - offscreenPageLimit - 1
                view.translationX = position * (scale)
            } else {
                view.alpha = 1f
                view.translationX = nextItemX
            }

        }

        // Right-hand pages lose 10% of their size per step, so position 2 gives 0.8. Math.min
        // keeps the result at or below 1.
        if (position == 0f) {
            view.scaleX = 1f
            view.scaleY = 1f
        } else if (position > 0f) {
            val factor = (1 - 0.1f * position).toDouble()

            val minFactor = Math.min(factor, 1.0).toFloat()
            view.scaleX = minFactor
            view.scaleY = minFactor

        }


        LogCommon.d(">>>>transformer1", "position: $position")

        // Pages mostly slid out to the left drop to elevation 1 and sink beneath the others. Every
        // other page gets 5 × (limit − position), so with a limit of 4 a page at position 1 gets
        // 15.
        if(position>-1f&&position<-0.15f){
            ViewCompat.setElevation(view, 1f)
        }else{
        ViewCompat.setElevation(view, 5*(offscreenPageLimit - position))
        }

    }


    companion object {
        private const val DEF_MIN_ALPHA = 0.5f
        private const val DEF_MIN_SCALE = 0.72f
        private const val CENTER_PAGE_SCALE = 1f
    }
}
