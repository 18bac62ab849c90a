/*
 * Shows treatment progress as a bar and elapsed and remaining time labels. When core is present, a
 * click on the root opens the progress-control dialog, and every worker tick event refreshes the
 * views from the worker's elapsed time and duration.
 */
package com.daltalix.postpartum.treatment.fragmentitem

import android.os.Bundle
import android.view.View
import com.daltalix.common.utils.toTimeString
import com.daltalix.postpartum.databinding.FragmentBlankTreatmentBinding
import com.daltalix.postpartum.utils.setOnClickSingle
import kotlin.time.Duration
import kotlin.time.DurationUnit

class BlankTreatmentFragment : BaseTreatmentFragment<FragmentBlankTreatmentBinding>(FragmentBlankTreatmentBinding::inflate) {
    override fun FragmentBlankTreatmentBinding.initDataVB() {
    }

    private fun initViews() = with(binding) {
        root.setOnClickSingle {
            showProgressControlDialog()
        }
        updateViews()
    }

    fun updateViews() {
        setProgress(worker.elapsed, worker.duration)
    }

    /**
     * Returns true once the elapsed time has passed the total duration.
     */
    fun setProgress(elapsed: Duration, duration: Duration): Boolean {
        // The max is set before the progress value, so the clamp below uses the new bound. For
        // example, a 60 s duration with 65 s elapsed gives max 60000 and progress clamped to
        // 60000, while remaining is -5 s, so the method returns true.
        binding.pbProgress.max = duration.toInt(DurationUnit.MILLISECONDS)
        binding.tvElapsedTime.text = elapsed.toTimeString()
        val remaining = duration - elapsed
        binding.tvRemainingTime.text = remaining.toTimeString()
        binding.pbProgress.progress =
            elapsed.toInt(DurationUnit.MILLISECONDS).coerceIn(0..binding.pbProgress.max)
        return remaining.isNegative()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without core, no click handler is set and tick events are not collected.
        if (core == null) return
        initViews()
        launchCollect {
            worker.tickEvent.collect {
                updateViews()
            }
        }
    }

}
