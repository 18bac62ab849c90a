/*
 * Resizes a FrameLayout in a CoordinatorLayout on vertical nested scrolls, between the child's
 * first laid-out height and the parent's height. onLayoutChild records both bounds once.
 * onNestedScroll then shrinks or grows the child by the consumed scroll distance, clamped to those
 * bounds, and skips the change while fullscreen is set. toggleFullscreen sets that flag and
 * animates the height over 300 ms to the parent height, or back to the initial height.
 */
package com.daltalix.postpartum.home.web

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat

class VideoScrollBehavior(
    context: Context,
    attrs: AttributeSet?
) : CoordinatorLayout.Behavior<FrameLayout>(context, attrs) {

    private var initialHeight: Int = 0
    private var targetHeight: Int = 0 // 全屏目标高度
    private var isFullscreen = false

    override fun onLayoutChild(parent: CoordinatorLayout, child: FrameLayout, layoutDirection: Int): Boolean {
        // 记录初始高度和目标全屏高度
        if (initialHeight == 0) {
            // Before the first measure the height is 0, so the bounds are retried on each layout
            // until it is nonzero; after that they stay fixed even if the parent resizes.
            initialHeight = child.height
            targetHeight = parent.height
        }
        return super.onLayoutChild(parent, child, layoutDirection)
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Accepting only vertical scrolls means horizontal ones never reach onNestedScroll.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: FrameLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int
    ) {
        if (dyConsumed > 0) {
            // 向上滑动 → 缩小视频窗口
            if (!isFullscreen && child.height > initialHeight) {
                // Example: height 600, initial 400, dyConsumed 300 gives 300, which is raised to
                // 400.
                val newHeight = (child.height - dyConsumed).coerceAtLeast(initialHeight)
                child.layoutParams.height = newHeight
                child.requestLayout()
            }
        } else if (dyConsumed < 0) {
            // 向下滑动 → 拉高视频窗口
            if (!isFullscreen && child.height < targetHeight) {
                // dyConsumed is negative here, so subtracting grows the height: 400 with -150
                // gives 550, capped at targetHeight.
                val newHeight = (child.height - dyConsumed).coerceAtMost(targetHeight)
                child.layoutParams.height = newHeight
                child.requestLayout()
            }
        }
    }

    fun toggleFullscreen(view: FrameLayout, isFull: Boolean) {
        isFullscreen = isFull
        // This local shadows the field. With isFull false it animates back to initialHeight, and
        // setting the flag first makes scrolls during the animation leave the height alone.
        val targetHeight = if (isFull) targetHeight else initialHeight
        // 动画过渡效果
        val animator = ValueAnimator.ofInt(view.height, targetHeight)
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.duration = 300
        animator.start()
    }
}
