/*
 * Runs an EMG-driven biofeedback session by turning the device's EMG stream on or off and
 * recording each sample into two time-stamped channel series. ensureRequirements rejects devices
 * without EMG support. switchCollect starts device collection and launches a coroutine in the
 * treatment scope that forwards each sample to onReceivedEmg.
 */
package com.daltalix.care.domain.treatment.worker

import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.Emg
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class EmgBiofeedbackTrainingWorker(
    args: BiofeedbackArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext
) : BaseBiofeedbackTrainingWorker(args, core, treatmentStep, parentScope) {
    private var receiverJob: Job? = null

    override fun ensureRequirements() {
        super.ensureRequirements()
        // A null device also fails this check, because null is not equal to true.
        if (core.device?.emgIsSupported != true) throw DeviceNotSupportException()
    }

    override suspend fun switchCollect(isEnabled: Boolean) {
        // Cancelling the old receiver first means that calling this twice with true leaves at most
        // one collector feeding the channels.
        receiverJob?.cancel()
        if (!isEnabled) {
            receiverJob = null
            core.device?.stopCollectEmg()
            return
        }

        core.device?.apply {
            startCollectEmg()
            receiverJob = treatmentScope.launch {
                emg.collect(::onReceivedEmg)
            }
        }
    }

    private fun onReceivedEmg(emg: Emg) {
        // Samples that arrive while the session is not running are dropped, not buffered.
        if (!isRunning) return

        latestRawDataA = emg.channelA
        latestRawDataB = emg.channelB
        // The elapsed time is read once so that both channels get the same timestamp.
        val t = elapsedTotalSeconds
        channelA += DataPoint(t, emg.channelA)
        channelB += DataPoint(t, emg.channelB)
    }
}
