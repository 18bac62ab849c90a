/*
 * Drives the screen of a running electrical stimulation treatment, taking all of its state from
 * the worker held by the base fragment. On view creation it sets up the activity's header with end
 * and pause callbacks. It then wires the intensity buttons, for channel A always and for channel B
 * only when the worker reports two outputs, and collects the worker's pause and tick flows. Each
 * emission calls updateViews, which redraws progress, intensities, animation and button states
 * from the worker. The buttons never change the display themselves; they ask the worker for a new
 * intensity, and the result shows on a later redraw.
 */
package com.daltalix.postpartum.treatment.fragmentitem.electrical

import android.content.res.Configuration
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.daltalix.care.domain.treatment.worker.ElectricalStimulationWorker
import com.daltalix.common.utils.toTimeString
import com.daltalix.postpartum.databinding.FragmentElectricalStimulationBinding
import com.daltalix.postpartum.treatment.fragmentitem.BaseTreatmentFragment
import com.daltalix.postpartum.utils.setOnClickSingle
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.launch

class ElectricalStimulationFragment: BaseTreatmentFragment<FragmentElectricalStimulationBinding>(
    inflate = FragmentElectricalStimulationBinding::inflate
) {
    companion object {
        private const val TAG = "ElectricalStimulation"
    }

    /**
     * The cast throws ClassCastException if the base fragment holds any other kind of worker.
     */
    val esWorker get() = worker as ElectricalStimulationWorker

    /**
     * One press moves a channel by this amount, and updateViews uses the same step to disable a
     * button when one more press would leave the allowed range.
     */
    private val intensityStep: Float = 1.0f

    override fun FragmentElectricalStimulationBinding.initDataVB() {

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When core is null, the header, buttons and flow collection are all skipped, so the
        // screen never reacts to the worker.
        if (core == null) return
        // The title is the sub-plan name, or an empty string when there is none, with the current
        // step total appended.
        mainActivity.setElectricalStimulationLayout(
            title = (esWorker.treatmentStep.subPlan?.name ?: "") + getCurrentStepTotal(),
            callbackEnd = { mainActivity.onBackPressed() },
            callbackPause = { launchCatch { pause() } }
        )
        initViews()
        // collect suspends until cancelled, so the pause flow runs in its own child coroutine;
        // otherwise the tick flow below would never be reached.
        launchCollect {
            launch { worker.isPaused.collect { updateViews() } }
            worker.tickEvent.collect { updateViews() }
        }
    }

    private fun initViews() {
        with(esWorker.esArgs) { workTime; sleepTime; rstTime; riseTime }

        binding.apply {
            // Hide channel B by default.
            flintensityB.isGone = true
            intensityA.btnIncrease1.setOnClickSingle { onIntensityChangedByUser(intensityStep, 0f) }
            intensityA.btnDecrease1.setOnClickSingle { onIntensityChangedByUser(-intensityStep, 0f) }
            if (esWorker.hasDoubleOutput) {
                // Show channel B intensity buttons
                flintensityB.isVisible = true
                intensityB.tvTitle.text = "B通道"
                intensityB.btnIncrease1.setOnClickSingle { onIntensityChangedByUser(0f, intensityStep) }
                intensityB.btnDecrease1.setOnClickSingle { onIntensityChangedByUser(0f, -intensityStep) }
            }

            clContainer.setOnClickSingle {
                Log.d(TAG, "onRootClicked: Show progress control dialog ")
            }
        }
        updateViews()
    }

    /**
     * Both channels are always sent together, and the untouched one gets a zero offset. Example:
     * pressing B's increase at A=5.0 and B=3.0 sends A=5.0 and B=4.0.
     */
    private fun onIntensityChangedByUser(offsetA: Float, offsetB: Float) = launchCatch(onError = ::onError) {
        Log.i(TAG, "onIntensityChangedByUser: offsetA=$offsetA, offsetB=$offsetB")
        esWorker.setIntensity(
            intensityA = esWorker.intensityA + offsetA,
            intensityB = esWorker.intensityB + offsetB
        )
    }

    fun onError(e: Throwable) {
        displayError(e)
        launchCatch { Log.i(TAG, "onError: Pause.") }
    }

    fun updateViews() = binding.run {
        setProgress(worker.elapsed, worker.duration)
        intensityA.tvIntensity.text = "%.1f".format(Locale.getDefault(), esWorker.intensityA)

        if (esWorker.isRunning) {
            startAnim()
        } else {
            stopAnim()
        }


        // A button is enabled only while the worker is running. Example: with max 60 and intensity
        // 59.5, 59.5 + 1.0 = 60.5 exceeds 60, so increase is disabled.
        intensityA.btnIncrease1.isEnabled = esWorker.isRunning && esWorker.intensityA + intensityStep <= esWorker.maxIntensity
        intensityA.btnDecrease1.isEnabled = esWorker.isRunning && esWorker.intensityA - intensityStep >= esWorker.minIntensity
        // Channel B buttons also need a second output, so they stay disabled even though they are
        // never wired otherwise.
        intensityB.btnIncrease1.isEnabled = esWorker.hasDoubleOutput && esWorker.isRunning && esWorker.intensityB + intensityStep <= esWorker.maxIntensity
        intensityB.btnDecrease1.isEnabled = esWorker.hasDoubleOutput && esWorker.isRunning && esWorker.intensityB - intensityStep >= esWorker.minIntensity
        if (esWorker.hasDoubleOutput) {
            intensityB.tvIntensity.text = "%.1f".format(Locale.getDefault(), esWorker.intensityB)
        }
    }


    // Returns true when the elapsed time has passed the duration.
    fun setProgress(elapsed: Duration, duration: Duration): Boolean = binding.run {
        // Both bars are rescaled on every update, so a duration change takes effect at the next
        // tick.
        pbProgress.max = duration.toInt(DurationUnit.MILLISECONDS)
        progressBar.setMax(duration.toInt(DurationUnit.MILLISECONDS))

        tvElapsedTime.text = elapsed.toTimeString()
        val remaining = duration - elapsed
        tvRemainingTime.text = remaining.toTimeString()
        // Elapsed time is clamped to the bar's range. For a 600000 ms duration, 610000 ms elapsed
        // shows as 600000, and a negative value shows as 0.
        pbProgress.progress = elapsed.toInt(DurationUnit.MILLISECONDS).coerceIn(0..pbProgress.max)
        progressBar.setProgress(elapsed.toInt(DurationUnit.MILLISECONDS).coerceIn(0..pbProgress.max).toFloat())

        // When elapsed equals duration exactly, remaining is zero, which is not negative, so the
        // result is false.
        remaining.isNegative()
    }




    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Redraw with the worker's current state after a configuration change.
        updateViews()
    }
    
    fun isLandscape(): Boolean
        = context?.resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * Called on every redraw while running. The casts throw if either view's background is not an
     * AnimationDrawable.
     */
    private fun startAnim() {
        (binding.ivAnimLeft.background as AnimationDrawable).start()
        (binding.ivAnimRight.background as AnimationDrawable).start()
    }

    private fun stopAnim() {
        (binding.ivAnimLeft.background as AnimationDrawable).stop()
        (binding.ivAnimRight.background as AnimationDrawable).stop()
    }
}
