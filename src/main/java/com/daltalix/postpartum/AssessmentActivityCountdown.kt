/*
 * Shows a per-second countdown on the time label, e.g. time 3 shows 3s, 2s, 1s, 0s across four
 * seconds, then clears the time and play-type labels.
 */
package com.daltalix.postpartum

import com.daltalix.postpartum.databinding.FragmentAssessmentBinding
import kotlinx.coroutines.delay

private suspend fun AssessmentActivity.countdown(binding: FragmentAssessmentBinding, time: Int) {
    var countdownTime = time
    while (countdownTime >= 0) {
        // Captured before the decrement, so the UI shows this step's value.
        val shownTime = countdownTime
        runOnUiThread { binding.tvTime.text = "${shownTime}s" }
        countdownTime--
        delay(1000)
    }
    runOnUiThread {
        binding.tvTime.text = ""
        binding.tvPlayType.text = ""
    }
}
