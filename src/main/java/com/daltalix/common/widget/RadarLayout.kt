/*
 * Runs a ripple animation: start adds RIPPLE_COUNT RadarView children and gives each an endlessly
 * repeating set that scales it from 0.1 to scaleTo while fading it from opaque to clear. Staggered
 * start delays keep the ripples evenly spaced in time. Detaching cancels the animators and removes
 * the children, so start after reattaching builds them anew.
 */
package com.daltalix.common.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Scanning animation of the device search pages: circles (RadarView) grow from the centre and fade
 * out, one after another, while the search runs.
 */
open class RadarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val animators = mutableListOf<Animator>()

    /** The scale, relative to this view, that the circles grow to; read when start() runs. */
    var scaleTo: Int = 1

    fun start() {
        // A running animation is left alone, so repeated calls add no extra ripples.
        if (animators.isNotEmpty()) return
        for (i in 0 until RIPPLE_COUNT) {
            val ripple = RadarView(context)
            // Kept invisible until its delayed set begins.
            ripple.alpha = 0f
            addView(ripple, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            val set = AnimatorSet().apply {
                playTogether(
                    ripple.repeating("scaleX", 0.1f, scaleTo.toFloat()),
                    ripple.repeating("scaleY", 0.1f, scaleTo.toFloat()),
                    ripple.repeating("alpha", 1f, 0f),
                )
                duration = DURATION
                // With 3 ripples over 3000 ms the delays are 0, 1000 and 2000 ms, so a new ripple
                // begins every second.
                startDelay = DURATION / RIPPLE_COUNT * i
            }
            animators.add(set)
            set.start()
        }
    }

    private fun RadarView.repeating(property: String, from: Float, to: Float) =
        ObjectAnimator.ofFloat(this, property, from, to).apply {
            // Repeating is set on each animator, because the set itself is not given a repeat.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }

    override fun onDetachedFromWindow() {
        animators.forEach { it.cancel() }
        animators.clear()
        removeAllViews()
        super.onDetachedFromWindow()
    }

    companion object {
        private const val RIPPLE_COUNT = 3
        private const val DURATION = 3000L
    }
}
