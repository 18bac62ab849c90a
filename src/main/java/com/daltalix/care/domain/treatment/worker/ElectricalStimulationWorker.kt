/*
 * Runs one electrical-stimulation treatment step on core.device. It builds the device arguments
 * from the step's plan, then starts, pauses, resumes and stops stimulation, and records the
 * intensity of each channel as time/value points. Once start runs, the worker collects
 * device.esStatus. Each update refreshes the limit, the intensities and the output flag. If the
 * device's run state drifts from expectedEsRunState outside a switch, the worker calls its own
 * resume or pause to follow it. On stop, a final point is appended, and savePoints and
 * saveKeyIndicators export the curves and an average intensity.
 */
package com.daltalix.care.domain.treatment.worker

import android.util.Log
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsArgsType
import com.daltalix.device.therapy.models.EsOutputState
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.StimulationArgs
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.bean.TreatmentStimPlan
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.asEsArgs
import com.daltalix.postpartum.utils.weightedMean
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 电刺激治疗步骤工作器
 *
 * 具体处理ES治疗类型（TreatmentStimPlan）
 */
class ElectricalStimulationWorker(
    val args: StimulationArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext,
) :BaseTreatmentWorker(core, treatmentStep, parentScope){

    /**
     * Channel B is tracked only when this is true; otherwise intensityB reads 0 and setIntensityB
     * ignores updates.
     */
    val hasDoubleOutput = core.hasDoubleOutput

    /**
     * Template built once in init; startEs copies it with the current remaining time and
     * intensities.
     */
    val esArgs: EsArgs

    /** 记录触发设备执行电刺激的状态，期望的电刺激设备状态 */
    private var expectedEsRunState:EsRunState = EsRunState.STOP

    /**
     * Collector of device.esStatus, replaced by each startCollectEsStatus and cancelled inside
     * stopEs.
     */
    private var receiverJob: Job? = null

    /**
     * True while a switch block runs, so status updates arriving mid-switch do not trigger a
     * corrective resume or pause.
     */
    private var switchingEsStatus = false

    /** 是否正在输出强度 */
    var isBeingOutput = false

    /**
     * Curves of (elapsed seconds, value) points, starting at t=0 with the initial intensities.
     */
    val channelA:MutableList<DataPoint> = Collections.synchronizedList(arrayListOf())
    val channelB:MutableList<DataPoint> = Collections.synchronizedList(arrayListOf())

    /**
     * Starts at DEFAULT_MAX_INTENSITY, then follows the device's maxLimit with a floor of 60; a
     * reported 40 still gives 60.
     */
    var maxIntensity = 0f
        private set

    var minIntensity = 0f
        private set

    private var currentIntensityA:Float = 0f

    private var currentIntensityB:Float = 0f

    val intensityA get() = currentIntensityA

    private fun setIntensityA(value:Float) {
        // Changes of 0.01 or less are ignored so status jitter adds no points; 20.005 after 20.0
        // records nothing.
        if (abs(currentIntensityA - value)  > 0.01){
            onIntensityChanged(channelA, currentIntensityA, value)
            currentIntensityA = value
        }
    }

    private fun setIntensityB(value:Float) {
        if (hasDoubleOutput) {
            if (abs(currentIntensityB - value)  > 0.01){
                onIntensityChanged(channelB, currentIntensityB, value)
                currentIntensityB = value
            }
        }
    }

    val intensityB get() = if (hasDoubleOutput) currentIntensityB else 0f

    init {
        channelA.add(DataPoint(0f, args.initialIntensityA))
        if (hasDoubleOutput) {
            channelB.add(DataPoint(0f, args.initialIntensityB))
        }
        maxIntensity = DEFAULT_MAX_INTENSITY
        minIntensity = DEFAULT_MIN_INTENSITY
        currentIntensityA = args.initialIntensityA
        currentIntensityB = args.initialIntensityB

        // The cast requires the sub-plan detail to be a TreatmentStimPlan; anything else throws
        // ClassCastException during construction.
        val initArgs = (treatmentSubPlan.detail as TreatmentStimPlan)
        val remaining = treatmentStep.duration.seconds
        // Built before any status arrives, so the limit passed here is the default 100.
        esArgs = initArgs.asEsArgs(
            remaining,
            1,
            intensityA,
            intensityB,
            maxIntensity,
            treatmentStep.setpIndex,
            core.steps.size,
            EsArgsType.ES_PLAN
        )

        expectedEsRunState = EsRunState.STOP
    }

    override suspend fun playStartPrompt() {
        SoundPlayer.play(core.context, R.raw.voice_start_es, R.string.voice_start_es)
    }

    /**
     * Old and new values share one timestamp, giving a step-shaped curve; 10→15 at t=42 adds
     * (42,10) and (42,15).
     */
    private fun onIntensityChanged(channel:MutableList<DataPoint>, oldIntensity:Float, newIntensity:Float) {
        val t = elapsedTotalSeconds

        channel.add(DataPoint(t, oldIntensity))

        channel.add(DataPoint(t, newIntensity))
    }

    suspend fun setIntensity(intensityA:Float, intensityB:Float) {
        // Clamps to the current range, so 120 with a max of 100 sends 100; the recorded
        // intensities change only through status updates or startEs, not here.
        val safeA = intensityA.coerceIn(minIntensity,maxIntensity)
        val safeB = if (hasDoubleOutput) intensityB.coerceIn(minIntensity, maxIntensity) else 0f

        core.device?.setIntensity(safeA, safeB)
    }

    private fun startCollectEsStatus():Unit  {
        // Cancels any earlier collector so only one subscription is active.
        stopCollectEsStatus()
        core.device?.let { device ->
            receiverJob = treatmentScope.launch {
                device.esStatus.collect { onEsStatusChanged(it) }
            }
        }
    }

    private fun stopCollectEsStatus() {
        receiverJob?.cancel()
        receiverJob = null
    }

    /**
     * expectedEsRunState changes only when block completes; if it throws, the old expectation
     * stays and the flag is still cleared.
     */
    private suspend inline fun switchEsStatus(target:EsRunState, block: suspend () -> Unit) {
        try {
            switchingEsStatus = true
            Log.d(TAG, "switchEsStatus: target=$target")
            block()
            expectedEsRunState = target
        } finally {
            switchingEsStatus = false
        }
    }

    /** 开始Es */
    private suspend fun startEs() {
        // Avoids starting at zero output by raising channel A to the minimum, which also records
        // that step.
        if (intensityA == 0f && intensityB == 0f) {
            setIntensityA(minIntensity)
        }

        switchEsStatus(EsRunState.RUNNING) {
            core.device?.let { device ->
                if (device.esStatus.value.runState != EsRunState.STOP) {
                    device.stopEs()
                }

                val args = esArgs.copy(duration = remaining, intensityA = intensityA, intensityB = intensityB)
                device.startEs(args)
            }
        }
    }

    /** 继续Es */
    private suspend fun continueEs() {
        switchEsStatus(EsRunState.RUNNING) {
            core.device?.let { device ->
                when (device.esStatus.value.runState) {
                    EsRunState.PAUSED -> device.continueEs()
                    EsRunState.RUNNING, EsRunState.STOP ->  {
                        startEs()
                    }
                }
            }
        }
    }

    /** 暂停Es */
    private suspend fun pauseEs() {
        switchEsStatus(EsRunState.PAUSED) {
            core.device?.let { device ->
                if (device.esStatus.value.runState == EsRunState.RUNNING) {
                    device.pauseEs()
                }
            }
        }
    }

    /** 停止Es */
    private suspend fun stopEs() {
        switchEsStatus(EsRunState.STOP) {
            core.device?.stopEs()
            // Status collection ends here, so no updates are received after stopping.
            stopCollectEsStatus()
        }
    }

    fun onEsStatusChanged(esStatus:EsStatus) {
        // Updates are ignored while the expectation is STOP, that is, before the first resume and
        // after stopEs.
        if (expectedEsRunState != EsRunState.STOP) {
            // 设备上报强度信息
            maxIntensity = esStatus.maxLimit.coerceAtLeast(60f)
            setIntensityA(esStatus.intensityA)
            setIntensityB(esStatus.intensityB)

            isBeingOutput = esStatus.outputState == EsOutputState.OUTPUT

            // Runs only when the device's state differs from the expectation and no switch is in
            // progress.
            if (expectedEsRunState != EsRunState.STOP && esStatus.runState != expectedEsRunState && !switchingEsStatus ) {
                Log.i(TAG, "onEsStatusChanged: Device status does not match the expected state; switching based on the current device status.")
                treatmentScope.launch {
                    try {
                        LogCommon.d(">>>",">>runState:${esStatus.runState}")
                        when (esStatus.runState) {
                            EsRunState.RUNNING -> resume()
                            EsRunState.PAUSED -> pause()

                            // A device stop with more than 5 seconds left is treated as an
                            // interruption and the worker pauses; a stop near the end is left
                            // alone.
                            EsRunState.STOP -> {
                                if (this@ElectricalStimulationWorker.remaining > 5.seconds) {
                                    pause()
                                }
                            }
                        }
                    } catch (e:Throwable) {
                        Log.e(TAG, "onEsStatusChanged: Failed to change statue by device", e)
                    }
                }
            }
        }
    }

    override suspend fun start() {
        startCollectEsStatus()
        super.start()
    }

    override suspend fun resume() {
        // isPaused separates continuing a paused session from a first start; the device call runs
        // before super.resume, so a thrown error skips the base resume.
        if (isPaused.value) {
            continueEs()
        } else {
            startEs()
        }
        super.resume()
    }

    override suspend fun pause() {
        // The base pause runs first, so the worker counts as paused even when the device call
        // fails, and that failure is only logged.
        super.pause()
        try {
            pauseEs()
        } catch (e:Throwable) {
            Log.w(TAG, "pause: Failed to stop stim.", e)
        }
    }

    override suspend fun stop() {
        // Runs before super.stop; elapsed time is capped at the step duration so the curve does
        // not extend past it.
        saveLastPoint()
        super.stop()
        try {
            stopEs()
        } catch (e:Throwable) {
            Log.w(TAG, "stop: Failed to stop stim.", e)
        }
    }

    private fun saveLastPoint() {
        val t = elapsedTotalSeconds.coerceAtMost(this.duration.toDouble(DurationUnit.SECONDS).toFloat())
        LogCommon.d(">>>>ddd","---------------最后一个点t："+t+" value:"+intensityA)
        channelA.add(DataPoint(t, intensityA))
        if (hasDoubleOutput) {
            channelB.add(DataPoint(t, intensityB))
        }
    }

    private fun calcAvgIntensity():Float {
        // With two outputs the result is the mean of both channel means. The absolute value is
        // taken because savePoints stores values negated.
        val ia = channelA.asSequence().weightedMean()
        return if (hasDoubleOutput) {
            val ib = channelB.asSequence().weightedMean()
            abs((ia + ib) / 2)
        } else {
            abs(ia)
        }
    }

    override fun savePoints(): List<List<DataPoint>> {
        // Values are negated in place, so the live lists also end up holding only non-positive
        // values.
        channelA.forEach {
            if (it.value > 0) {
                it.value = -it.value
            }
        }

        channelB.forEach {
            if (it.value > 0) {
                it.value = -it.value
            }
        }

        // Three slots: an empty first list, channel A, then channel B, or an empty list with a
        // single output.
        return listOf(
            emptyList(),
            channelA.toMutableList(),
            if(hasDoubleOutput) channelB.toMutableList() else emptyList()
        )
    }

    override fun saveKeyIndicators(): Map<String, Float> {
        // One key indicator, "currentIntensity", holding the averaged intensity.
        return mapOf("currentIntensity" to calcAvgIntensity())
    }

    companion object {
        private const val DEFAULT_MAX_INTENSITY = 100f
        private const val DEFAULT_MIN_INTENSITY = 1f
        private const val TAG = "ElectricalStimulation"
    }
}
