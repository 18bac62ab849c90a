/*
 * Drives a multimedia training session from pelvic-floor pressure. Before the base resume runs, it
 * inflates the balloon to the baseline while a loading dialog is shown. While collection is
 * enabled, device pressure readings flow into onReceivedPressure. That method feeds the chart
 * channel and the game, but only while the session is running.
 */
package com.daltalix.care.domain.treatment.worker

import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.PressureValue
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.utils.Balloon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * 盆底压力的多媒体训练引擎
 */
class PressureMultimediaTrainingWorker(args: BiofeedbackArgs, core: TreatmentCore, treatmentStep: TreatmentStep, parentScope: CoroutineContext) :
    BaseMultimediaTrainingWorker(args, core, treatmentStep, parentScope) {

    /**
     * A null device also fails this check, because the capability is compared against true.
     */
    override fun ensureRequirements() {
        super.ensureRequirements()

        // 检查“压力”能力
        if (core.device?.pressureIsSupported != true) throw DeviceNotSupportException()
    }

    companion object {
        private const val TAG = "PressureMultimediaTrainingWorker"
    }

    private var receiverJob: Job? = null
    /**
     * Any earlier collector is cancelled first, so repeated calls never leave two collectors
     * feeding the same session.
     */
    override suspend fun switchCollect(isEnabled: Boolean) {
        receiverJob?.cancel()
        if (isEnabled) core.device?.let { device ->
            receiverJob = treatmentScope.launch {
                device.pressure.collect(::onReceivedPressure)
            }
        } else {
            receiverJob = null
        }
    }

    /**
     * The raw value is stored even when not running, so it stays current. Each sample uses one
     * timestamp for both the chart and the game.
     */
    protected fun onReceivedPressure(pressure: PressureValue) {
        latestRawDataA = pressure.pressure
        if (!isRunning) return

        val t = elapsedTotalSeconds
        channelA.add(DataPoint(t, pressure.pressure))

        // 更新游戏数据
        game.update(t, pressure.pressure)
    }

    /**
     * This launches instead of suspending, so resume returns before inflation ends. If inflate
     * throws, super.resume is skipped.
     */
    override suspend fun resume() {
        treatmentScope.launch {

            // 充气
            launch(Dispatchers.Main) { (core.context as? TreatmentActivity)?.showLoading("充气中") }
            try {
                inflate()
            } finally {
                // NonCancellable hides the loading dialog even if the scope is cancelled
                // mid-inflation.
                withContext(NonCancellable + Dispatchers.Main) { (core.context as? TreatmentActivity)?.hideLoading() }
            }

            super.resume()
        }

    }

    override suspend fun pause() {
        super.pause()
    }

    override suspend fun stop() {
        super.stop()
    }

    /**
     * 充气
     */
    private suspend fun inflate() {
        val device = core.device
        if (device == null || !device.pressureIsSupported) throw DeviceNotSupportException()

        LogCommon.i(TAG, "inflate: target=${args.baseline}")

        setTipText(R.string.fragment_assessment_title_inflating)
        tick()
        try {
            // The baseline is truncated to an Int, so 12.7 becomes 12.
            Balloon.inflate(device, args.baseline.toInt())
        } finally {
            // The hint is cleared whether inflation succeeds, fails or is cancelled.
            setTipText(0)
            tick()
            LogCommon.i(TAG, "inflate: Done.")
        }
    }

    /**
     * 放气
     */
    private suspend fun deflate() {
        // Does nothing when there is no device.
        core.device?.let {
            Balloon.deflate(it)
        }
    }
}
