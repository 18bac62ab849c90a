/*
 * Runs a short calibration before postpartum biofeedback treatment: the user contracts five times
 * along a fixed template while EMG or pressure samples are charted, and the averaged peaks become
 * the preset input range for the treatment. onViewCreated checks that the shared treatment is in
 * the PreCollectMaxStrength state. For pressure input it then waits for balloon inflation before
 * wiring the views, the sample collectors and the timed collect() coroutine. Samples are plotted
 * only while the stopwatch runs, so chart data shares the template's time axis. When the progress
 * loop ends, onMaxStrengthCollected derives the range and starts the treatment on the shared core.
 */
package com.daltalix.care.feature.postpartum.treatment.preset

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.fragment.app.activityViewModels
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.toTimeString
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.devicelib.base.BaseBleNewVmFragment
import com.daltalix.postpartum.InflateHolder
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.databinding.FragmentPreCollectMaxStrengthBinding
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.TreatmentManager
import com.daltalix.postpartum.treatment.TreatmentViewModule
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.ChannelInputType
import com.daltalix.postpartum.utils.Balloon
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.Stopwatch
import com.daltalix.postpartum.utils.VoiceBiofeedbackUtil
import com.daltalix.postpartum.utils.range
import com.daltalix.postpartum.widget.CountdownDialog
import kotlinx.coroutines.delay
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class PreCollectMaxStrengthFragment :
    BaseBleNewVmFragment<FragmentPreCollectMaxStrengthBinding, TreatmentViewModule>(
        FragmentPreCollectMaxStrengthBinding::inflate
    ) {

    companion object {
        private const val TAG = "PreCollectMaxStrength"

        /**
         * Seconds between contraction rounds; with ROUNDS this sets the template length to 6 * 5 =
         * 30 s, the time of the last template point.
         */
        private const val INTERVAL = 6
        private const val ROUNDS = 5
    }

    private val sharedViewModel: TreatmentViewModule by activityViewModels()
    override fun viewModelClass(): Class<TreatmentViewModule> {
        return TreatmentViewModule::class.java
    }
    lateinit var treatmentManager: TreatmentManager
    private lateinit var core: TreatmentCore

    /**
     * Resting level that the chart template and the derived range sit on; stays 0 for EMG and
     * takes the inflation value in pressure mode before the views are built.
     */
    private var baseLine = 0F

    private val template: List<DataPoint> = genPreCollectTemplate()
    /**
     * Length of the whole exercise, taken from the last template point, so 30 seconds with the
     * constants above; collect() runs until the chart progress reaches it.
     */
    private val templateDuration = template.last().time.toDouble().toDuration(DurationUnit.SECONDS)
    private val stopwatch = Stopwatch()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without a treatment manager or a core in the expected state nothing is built and core
        // stays uninitialized, which onBackPressed checks.
        treatmentManager = sharedViewModel.treatmentManager ?: return
        val core = treatmentManager.currentTreatment.value
        if (core == null || core.treatmentState.value != TreatmentCore.TreatmentState.PreCollectMaxStrength) {
            Log.w(TAG, "onViewCreated: Status error, cannot start.")
            toast("状态错误，无法启动")
            return
        }
        this.core = core

        inflate {
            mainActivity.setPreMaxStrengthLayout()
            initViews()
            initCollectors()

            launchCatch({ }) { collect() }
        }
    }


    val inflateHolder by lazy { InflateHolder() }
    val modelMap by lazy {
        getDictionaryChildrenByID("1529015279171870722")
    }
    /**
     * In pressure mode callback runs only after inflation is confirmed from the activity title and
     * the core reports no error; otherwise it runs at once.
     */
    fun inflate(callback: () -> Unit) {
        if (core.inputDataType == ChannelInputType.Pressure) {
            // 压力模式，需要充气

            binding.root1.dataMaximum = 150

            mainActivity.setInflateTitle {
                // Baseline is set before callback so that initViews shifts the chart template by
                // it.
                baseLine = inflateHolder.inflationValue.toFloat()
                core.device?.run {
                    core.pressureBaseline = inflateHolder.inflationValue
                    Balloon.inflate(this, inflateHolder.inflationValue)
                }
                if (!core.isError) {
                    showInflateView(false)
                    callback()
                }
            }
            showInflateView(true)
            binding?.run {
                inflateView.run {
                    tvEndTime.text = core.totalDuration.toTimeString()
                    tvInflateTime.text = core.totalDuration.inWholeMinutes.toString()
                    inflateHolder.init(this, modelMap)
                }
            }
        } else {
            callback()
        }
    }

    /**
     * Builds (seconds, level) points: a rest point at 0, then for each round i a rise from offset
     * at 6i-1 s to offset+100 at 6i-0.5 s and back to offset at 6i s; round 1 gives (5,0),
     * (5.5,100), (6,0).
     */
    private fun genPreCollectTemplate(offset: Float = 0F) = buildList {
        add(DataPoint(0F, 0F))
        for (index in 1..<ROUNDS + 1) {
            val startTime = (INTERVAL * index).toFloat()
            add(DataPoint(startTime - 1F, offset))
            add(DataPoint(startTime - 0.5F, 100F + offset))
            add(DataPoint(startTime, offset))
        }
    }

    private fun initViews() {
        binding.root1.run {
            // The chart gets the template lifted by baseLine, while the activity preview gets the
            // unshifted template.
            template =
                this@PreCollectMaxStrengthFragment.template.map { it.copy(value = it.value + baseLine) }
            mainActivity.setPreviewTemplate(this@PreCollectMaxStrengthFragment.template)
            showAbdominalView(core.hasDoubleInput)
            setProgress(Duration.ZERO, templateDuration)
            updateChart()
        }

    }

    private fun initCollectors() {
        val device = core.device ?: return

        // Only one flow is collected, chosen by input type; samples arriving before the stopwatch
        // starts are dropped by the handlers.
        launchCollect {
            if (core.inputDataType != ChannelInputType.Pressure) {
                device.emg.collect { emg ->
                    onEmgReceived(emg)
                }
            } else {
                //压力
                device.pressure.collect { pressureValue ->
                    onPressureReceived(pressureValue)
                }
            }
        }
    }

    private fun onEmgReceived(emg: Emg) {
        if (!stopwatch.isRunning) return
        // Elapsed stopwatch seconds share the template's axis, so plotted points can later be
        // matched to template rounds.
        val elapsed = stopwatch.elapsedTotalSeconds()


        binding.root1.run {

            if (core.inputDataType != ChannelInputType.Pressure) {
                val tips = String.format(
                    Locale.US, "盆底肌电值：%.1f µV", emg.channelA
                )
                addDataPoint(DataPoint(elapsed, emg.channelA), tips)
            }

            // Channel B goes only to the abdominal display, not into the chart data used for the
            // maximum.
            setAbdominalEmg(emg.channelB)
        }

        onDataReceived(elapsed)
    }

    private fun onPressureReceived(pressureValue: PressureValue) {
        if (!stopwatch.isRunning) return
        val elapsed = stopwatch.elapsedTotalSeconds()

        binding.root1.run {

            val tips = String.format(
                Locale.US, "盆底压力值：%.1f mmHg", pressureValue.pressure
            )
            addDataPoint(DataPoint(elapsed, pressureValue.pressure), tips)

        }

        onDataReceived(elapsed)
    }

    private fun onDataReceived(elapsed: Float) {
        binding.root1.run {
            slidingWindow(elapsed)
            mainActivity.updatePreviewTemplate(elapsed)
            updateChart()
            // Looks half a second ahead of the current time so a voice cue can come before the
            // template point it announces.
            VoiceBiofeedbackUtil.checkAndPlayVoice(
                template = this@PreCollectMaxStrengthFragment.template,
                time = elapsed + 0.5F,
                context = requireContext(),
                callback = { title, value ->
                    mainActivity.setPreTop(title, value.toFloat())
                }
            )
        }
    }

    /**
     * Only EMG needs an explicit start and stop; pressure samples flow without a command. Throws
     * when no device is attached, which ends collect() before the stopwatch starts.
     */
    suspend fun switchCollect(isEnabled: Boolean) {
        val device = core.device ?: throw Exception("设备未连接，无法开始")
        if (core.inputDataType != ChannelInputType.Pressure) {
            if (isEnabled) {
                device.startCollectEmg()
            } else {
                device.stopCollectEmg()
            }
        }
    }

    /**
     * Steps run in this order: voice tip, start of sampling, countdown dialog, then the stopwatch,
     * whose start is what lets the handlers begin plotting.
     */
    suspend fun collect() {
        playPreCollectTip()
        switchCollect(true)

        CountdownDialog.show(parentFragmentManager)

        stopwatch.start()
        // Polls every 100 ms; the loop ends once setProgress returns true for the elapsed time
        // against templateDuration.
        while (!binding.root1.setProgress(stopwatch.elapsed(), templateDuration)) delay(100)

        stopwatch.stop()
        switchCollect(false)

        onMaxStrengthCollected()
    }

    fun checkNeedInflation(isNeedInflation: Boolean) {}

    private fun onMaxStrengthCollected() {
        with(binding.root1) {
            val points = dataLine.points.asSequence()

            var maxStrength = 0F
            var count = 0
            // Each round's window runs from 1.5 s before to 0.5 s after its end time, for round 1
            // from 4.5 to 6.5 s, covering the template rise at 5 s, peak at 5.5 s and fall at 6 s.
            for (i in 1..<ROUNDS + 1) {
                val center = (INTERVAL * i).toFloat()
                val maxPoint = points.range(center - 1F - 0.5F, center + 0.5F).maxByOrNull {
                    it.value
                }
                if (maxPoint != null) {
                    count++
                    maxStrength += maxPoint.value
                }
            }

            // Averages only rounds that had points: peaks of 40, 50 and 60 in three windows with
            // two empty windows give 50.
            if (count > 0) maxStrength /= count.toFloat()

            // Keeps at least 20 between baseline and max: with baseline 10 and an average of 25
            // the max becomes 30.
            if (maxStrength < baseLine + 20) {
                maxStrength = baseLine + 20
            }
            //盆底：基线 max 差 >=20

            core.presetInputArgs = BiofeedbackArgs(baseLine, maxStrength, core.inputDataType)
            Log.i(
                TAG,
                "onMaxStrengthCollected: args=${core.presetInputArgs}"
            )
            // Args are stored even when the core reports an error; only the treatment start is
            // skipped.
            if (core.isError) return
            core.startTreatment()
        }

    }

    private suspend fun playPreCollectTip() {
        SoundPlayer.play(
            requireContext(),
            R.raw.voice_pre_collect_max_strength,
            R.string.voice_pre_collect_max_strength
        )
    }

    override fun FragmentPreCollectMaxStrengthBinding.initDataVB() {
    }

    override fun onBackPressed(): Boolean {
        // A page that could not start has no treatment to end, so back leaves it.
        if (!::core.isInitialized) return false
        // While the page runs, back is consumed and asks for confirmation; confirming stops the
        // treatment without saving.
        displayDialog("训练还未完成，是否提前结束？", "温馨提示", "确定",
            {
                core.stopTreatment(save = false)
            },
            "取消"
        )
        return true
    }

    /**
     * Casts on each access, so the hosting activity must be a TreatmentActivity.
     */
    val mainActivity
        get() = requireActivity() as TreatmentActivity

    fun showInflateView(isShow: Boolean) {
        binding?.run {
            if (isShow) inflateView.getRoot().visibility = View.VISIBLE
            else inflateView.getRoot().visibility = View.GONE
        }
    }

}
