/*
 * Runs a multimedia training session driven by the device's EMG stream. Each sample is recorded
 * into two time-stamped channel series, and channel A also drives the game. ensureRequirements
 * rejects devices without EMG support. switchCollect starts device collection and launches a
 * coroutine in the treatment scope that feeds onReceivedEmg.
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

class EmgMultimediaTrainingWorker(
    args: BiofeedbackArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext
) : BaseMultimediaTrainingWorker(args, core, treatmentStep, parentScope) {
    private var receiverJob: Job? = null

    override fun ensureRequirements() {
        super.ensureRequirements()
        // A missing device fails here too, since a null support flag is not true.
        if (core.device?.emgIsSupported != true) throw DeviceNotSupportException()
    }

    override suspend fun switchCollect(isEnabled: Boolean) {
        // Cancelling the existing receiver before starting a new one prevents two collectors from
        // appending duplicate points.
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
        // Samples received while not running are dropped, so the game does not advance then
        // either.
        if (!isRunning) return

        latestRawDataA = emg.channelA
        latestRawDataB = emg.channelB
        val t = elapsedTotalSeconds
        channelA += DataPoint(t, emg.channelA)
        channelB += DataPoint(t, emg.channelB)
        // Only channel A, with the shared timestamp, updates the game.
        game.update(t, emg.channelA)
    }
}
