/*
 * Subclasses implement onStateChanged. onOffsetChanged keeps the last reported state in
 * currentState and filters out repeated offsets within one state.
 */
package com.daltalix.fhrinstruments.contentcommunity.view

import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * Turns the AppBarLayout's offset into a state and reports it only when it changes: EXPANDED at
 * offset 0, COLLAPSED at the full scroll range, IDLE in between.
 */
abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {

    enum class State {
        EXPANDED, COLLAPSED, IDLE
    }

    /**
     * Starting at IDLE means a first offset inside the range reports nothing, while a first offset
     * of 0 reports EXPANDED.
     */
    private var currentState = State.IDLE

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val state = when {
            // Checked first, so with a totalScrollRange of 0 an offset of 0 counts as EXPANDED.
            // With a range of 300, an offset of -300 is COLLAPSED and -150 is IDLE.
            verticalOffset == 0 -> State.EXPANDED
            abs(verticalOffset) >= appBarLayout.totalScrollRange -> State.COLLAPSED
            else -> State.IDLE
        }
        if (state != currentState) {
            currentState = state
            onStateChanged(appBarLayout, state)
        }
    }

    abstract fun onStateChanged(appBarLayout: AppBarLayout, state: State)
}
