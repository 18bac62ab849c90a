/*
 * Runs a pressure-based biofeedback training step. It requires a device that reports pressure
 * support. It streams the device's pressure readings into channel A while the step is running, and
 * inflates the balloon to the baseline before each resume. switchCollect starts or stops a
 * coroutine in treatmentScope that collects the pressure flow and passes each value to
 * onReceivedPressure. resume shows a loading indicator, inflates, hides the indicator, and only
 * then calls the base resume.
 */
package com.daltalix.care.domain.treatment.worker

import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.utils.Balloon

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PressureBiofeedbackTrainingWorker(
    args: BiofeedbackArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext,
) : BaseBiofeedbackTrainingWorker(args, core, treatmentStep, parentScope) {
    companion object {
        private const val TAG: String = "PressureBiofeedbackWorker"
    }

    private var receiverJob: Job? = null

    override fun ensureRequirements() {
        super.ensureRequirements()

        val device = core.device

        if (device?.pressureIsSupported != true) {
            throw DeviceNotSupportException()
        }
    }

    override suspend fun switchCollect(isEnabled: Boolean) {
        // Cancelling any earlier collector first keeps at most one collector alive, so enabling
        // twice does not record each sample twice.
        receiverJob?.cancel()

        if (isEnabled) {
            // With no device, the old collector is already cancelled and no new one starts.
            val device = core.device ?: return

            receiverJob = treatmentScope.launch {
                device.pressure
                    .collect {
                        onReceivedPressure(it)
                    }
            }
        } else {
            receiverJob = null
        }
    }

    internal fun onReceivedPressure(value: PressureValue) {
        // The raw value is updated even while not running, so the latest reading stays current;
        // samples are only appended while running.
        latestRawDataA = value.pressure

        if (isRunning.not()) return

        channelA.add(DataPoint(elapsedTotalSeconds, value.pressure))
    }

    override suspend fun resume() {
        treatmentScope.launch {
            launch(Dispatchers.Main) {
                (core.context as? TreatmentActivity)?.showLoading("充气中")
            }
            // The finally block with NonCancellable hides the indicator even if inflate throws or
            // the scope is cancelled.
            try {
                inflate()
            } finally {
                withContext(NonCancellable + Dispatchers.Main) {
                    (core.context as? TreatmentActivity)?.hideLoading()
                }
            }
            // This runs inside the launched coroutine, so resume returns before inflation ends; if
            // inflate throws, the base resume never runs.
            super.resume()
        }
    }

    override suspend fun pause() {
        super.pause()
    }

    override suspend fun stop() {
        super.stop()
    }

    private suspend fun inflate() {
        val device = core.device

        if (device?.pressureIsSupported != true) {
            throw DeviceNotSupportException()
        }

        LogCommon.i(TAG, "inflate: target=${args.baseline}")

        setTipText(R.string.fragment_assessment_title_inflating)

        tick()

        // Balloon errors are printed and swallowed, so the finally steps always run and resume
        // still goes on after a failed inflation.
        try {
            Balloon.inflate(device, args.baseline.toInt())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            setTipText(0)

            tick()

            LogCommon.i(TAG, "inflate: Done.")
        }
    }

    private suspend fun deflate() {
        val device = core.device

        if (device != null) {
            Balloon.deflate(device)
        }
    }
}
