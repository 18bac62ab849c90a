/*
 * Extends CountdownDialog with pause-or-resume and skip-or-stop buttons whose text, enabled state
 * and click target are recomputed on each updateUiState; clicks are reported to the listener, and
 * pause switches the buttons to the paused layout.
 */
package com.daltalix.postpartum.widget

import android.view.View

/**
 * Control of a running assessment or treatment, shown when the user taps the chart or comes back
 * from the notification: pause or resume, skip (the warm-up, when showSkip) or stop. Resuming runs
 * the countdown of CountdownDialog in the same dialog before it closes.
 */
class ProgressControlDialog(
    private var isPaused: Boolean,
    private val isRunning: Boolean,
    private val canSkip: Boolean = false,
    private val showSkip: Boolean = false,
    private val listener: ProgressControlListener,
) : CountdownDialog() {

    interface ProgressControlListener {
        fun onPause(dialog: ProgressControlDialog) {}
        fun onResume(dialog: ProgressControlDialog)
        fun onSkip(dialog: ProgressControlDialog) {}
        fun onStop(dialog: ProgressControlDialog)
    }

    /** switches the dialog to its paused state */
    fun pause() {
        isPaused = true
        updateUiState()
    }

    override fun updateUiState() {
        super.updateUiState()
        // While the inherited countdown runs, its UI is left to the base class and none of the
        // buttons below are touched.
        if (isCountDowning) return
        binding.tvCountdown.visibility = View.GONE
        // A session not yet running also shows 继续, so that button calls onResume.
        val resume = isPaused || !isRunning
        binding.btnPauseResume.visibility = View.VISIBLE
        binding.btnPauseResume.text = if (resume) "继续" else "暂停"
        binding.btnPauseResume.setOnClickListener {
            if (resume) listener.onResume(this) else listener.onPause(this)
        }
        binding.btnSkipStop.visibility = View.VISIBLE
        binding.btnSkipStop.text = if (showSkip) "跳过" else "结束"
        // The skip button stays disabled until canSkip allows it; the stop button is always
        // enabled.
        binding.btnSkipStop.isEnabled = !showSkip || canSkip
        binding.btnSkipStop.setOnClickListener {
            if (showSkip) listener.onSkip(this) else listener.onStop(this)
        }
    }
}
