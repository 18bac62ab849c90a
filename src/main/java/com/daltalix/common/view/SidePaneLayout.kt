/*
 * A FrameLayout that keeps a side pane at its right edge, hidden under the content, and reveals it
 * by sliding the content left by the pane's width. Inflation wraps the second child, plus a tinted
 * scrim, in a new FrameLayout. Layout pins the pane to the right edge. openPane and closePane
 * animate the wrapper's translation and the scrim's alpha together, then notify an optional
 * listener. Tapping the scrim closes the pane.
 */
package com.daltalix.common.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.FrameLayout

import androidx.interpolator.view.animation.FastOutSlowInInterpolator

class SidePaneLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var paneView: View
    private lateinit var contentView: View
    private lateinit var scrimView: View
    private var paneWidth = 0
    private val interpolator: Interpolator = FastOutSlowInInterpolator()
    private val duration = 250L

    private var isOpenInternal = false
    val isOpen: Boolean
        get() = isOpenInternal

    private var panelStateListener: OnPanelStateChangeListener? = null
    fun setOnPanelStateChangeListener(listener: OnPanelStateChangeListener?) {
        panelStateListener = listener
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Child order matters: child 0 stays as the pane, and the wrapper is added after it, so
        // the wrapper draws above the pane and covers it while closed.
        if (childCount != 2) {
            throw IllegalArgumentException("SidePaneLayout must have exactly 2 children: paneView and contentView")
        }
        paneView = getChildAt(0)
        val originalContentView = getChildAt(1)
        removeView(originalContentView)

        // The wrapper takes over the original content's layout params.
        val newContentView = FrameLayout(context).apply {
            layoutParams = originalContentView.layoutParams
        }

        scrimView = View(context).apply {
            setBackgroundColor(0x66000000) // Semi-transparent black
            alpha = 0f
            visibility = GONE
            setOnClickListener { closePane() }
        }
        
        // Content and scrim both fill the wrapper.
        newContentView.addView(originalContentView, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.MATCH_PARENT
        ))
        newContentView.addView(scrimView, LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 
            ViewGroup.LayoutParams.MATCH_PARENT
        ))

        addView(newContentView)
        contentView = newContentView
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The width is captured at the first layout whose measured width is non-zero, so later
        // changes to the pane's width are not picked up.
        if (paneWidth == 0) {
            paneWidth = paneView.measuredWidth
        }
        // The pane sits at the right edge, beneath the content that slides aside to reveal it.
        paneView.layout(width - paneWidth, 0, width, height)
    }

    fun openPane() {
        // Repeated calls are ignored. The flag flips at once, before the animation ends, so isOpen
        // reports the target state.
        if (isOpenInternal) return
        isOpenInternal = true

        // Removes the hide-on-end listener that a pending close may have left on the scrim, so an
        // interrupted close cannot set the scrim GONE after this open shows it.
        scrimView.animate().setListener(null)
        scrimView.visibility = VISIBLE
        // A shift of paneWidth, e.g. 300 px, exposes exactly the 300 px strip where onLayout
        // placed the pane.
        contentView.animate()
            .translationX(-paneWidth.toFloat())
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction { panelStateListener?.onPanelOpened() }
            .start()
        scrimView.animate()
            .alpha(1f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .start()
    }

    fun closePane() {
        if (!isOpenInternal) return
        isOpenInternal = false

        contentView.animate()
            .translationX(0f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .withEndAction { panelStateListener?.onPanelClosed() }
            .start()
        scrimView.animate()
            .alpha(0f)
            .setDuration(duration)
            .setInterpolator(interpolator)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // GONE stops the transparent scrim from catching taps meant for the content.
                    scrimView.visibility = GONE
                    // Clear the listener so later scrim animations don't trigger it.
                    scrimView.animate().setListener(null)
                }
            })
            .start()
    }

    interface OnPanelStateChangeListener {
        fun onPanelOpened()
        fun onPanelClosed()
    }
}
