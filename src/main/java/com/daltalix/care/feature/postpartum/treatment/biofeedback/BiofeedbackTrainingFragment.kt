/*
 * Shows a running biofeedback training session: it wires the activity's sound, end and pause
 * buttons, binds the chart to the worker's template and channel A data, then redraws on every
 * worker tick. All displayed values are read from the worker through bfWorker, so the fragment
 * keeps no session state of its own.
 */
package com.daltalix.care.feature.postpartum.treatment.biofeedback

import android.os.Bundle
import android.util.Log
import android.view.View
import com.daltalix.care.domain.treatment.worker.BaseBiofeedbackTrainingWorker
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.FragmentBiofeedbackTrainingBinding
import com.daltalix.postpartum.treatment.bean.ChannelInputType
import com.daltalix.postpartum.treatment.fragmentitem.BaseTreatmentFragment
import com.daltalix.postpartum.utils.SoundPlayer
import kotlinx.coroutines.launch
import java.util.Locale

class BiofeedbackTrainingFragment : BaseTreatmentFragment<FragmentBiofeedbackTrainingBinding>(FragmentBiofeedbackTrainingBinding::inflate) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When core is null, no layout, chart or collection is set up.
        if (core == null) return
        Log.d(TAG, "onViewCreated: Init")
        mainActivity.setBiofeedbackLayout("${bfWorker.treatmentStep.subPlan?.name ?: ""}${getCurrentStepTotal()}") { btnVoice, btnEndWorkEle, btnPause, tvVoice ->
            btnVoice.isSelected = SoundPlayer.isPlayBgm
            btnVoice.setOnClickListener {
                // The selection is set from the flag before the flag is flipped, so both end up
                // matching the new state.
                btnVoice.isSelected = !SoundPlayer.isPlayBgm //静音与播放切换
                tvVoice.text = if (btnVoice.isSelected) "声音" else "静音"
                SoundPlayer.isPlayBgm=!SoundPlayer.isPlayBgm
            }
            btnEndWorkEle.setOnClickListener {
                mainActivity.onBackPressed()
            }
            btnPause.setOnClickListener {
                launchCatch {
                    pause()
                }
            }
        }
        binding.root.apply {
            template = bfWorker.template
            mainActivity.setPreviewTemplate(template)
            dataLine.points = bfWorker.channelA
            // The chart's top is the next multiple of 10 strictly above maxStrength: 37 gives 40,
            // 40 gives 50.
            dataMaximum = 10 * (bfWorker.args.maxStrength / 10 + 1).toInt()
            setOnChartClicked {
                showProgressControlDialog()
            }
            showAbdominalView(bfWorker.args.inputType == ChannelInputType.Electromyography)
        }
        // Draws the current state at once rather than waiting for the first tick.
        updateViews()
        launchCollect {
            Log.d(TAG, "onViewCreated: start collect.")
            // Each tick event redraws progress, chart and readings.
            launch { worker.tickEvent.collect { updateViews() } }
            launch {
            }
        }
    }

    override fun onDestroy() {
        // Clears the activity subtitle so it does not stay shown after this page is gone.
        mainActivity.pageSubTitle = ""
        super.onDestroy()
    }

    /**
     * The label format depends on the input type: pressure, or pelvic floor EMG for other types.
     */
    private fun updateViews() {
        binding.root.apply {
            setChartLastValueText(
                String.format(
                    Locale.getDefault(),
                    getString(if (bfWorker.args.inputType == ChannelInputType.Pressure) R.string.chart_view_biofeedback_last_value_pressure else R.string.chart_view_biofeedback_last_value_pelvic_floor_emg), bfWorker.latestRawDataA
                )
            )
            setProgress(worker.elapsed, worker.duration)
            slidingWindow(worker.elapsedTotalSeconds)
            mainActivity.updatePreviewTemplate(worker.elapsedTotalSeconds)
            updateChart()
            setAbdominalEmg(bfWorker.latestRawDataB)
        }
    }

    /**
     * The cast throws if the worker is not a BaseBiofeedbackTrainingWorker.
     */
    val bfWorker: BaseBiofeedbackTrainingWorker
        get() = worker as BaseBiofeedbackTrainingWorker

    override fun FragmentBiofeedbackTrainingBinding.initDataVB() {

    }
    companion object {
        private const val TAG = "BiofeedbackFragment"
    }
}
