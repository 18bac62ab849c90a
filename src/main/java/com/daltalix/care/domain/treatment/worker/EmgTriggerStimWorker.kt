/*
 * Runs one EMG-triggered electrical stimulation step on a device. It waits sleepTime seconds, then
 * opens a trigger window of triggerTime seconds. If the latest EMG sample crosses the threshold
 * inside that window, it stops EMG collection and starts stimulation for riseTime + workTime +
 * rstTime seconds; otherwise it schedules the next window. A tick coroutine drives every
 * transition through onTick, using the shared flags isEsWorking and isTriggerWaiting and the times
 * triggerBeginTime and esEndTime. It also records three chart series: a step-shaped threshold
 * template, channel A (EMG samples, or negated intensity during stimulation) and channel B. Those
 * series and the trigger statistics are returned by savePoints and saveKeyIndicators.
 */
package com.daltalix.care.domain.treatment.worker

import android.util.Log
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.exceptions.DeviceNotSupportException
import com.daltalix.device.therapy.models.Emg
import com.daltalix.device.therapy.models.EsArgs
import com.daltalix.device.therapy.models.EsArgsType
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.device.therapy.models.EsStatus
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.EtsControlMode
import com.daltalix.postpartum.treatment.bean.EtsTriggerMode
import com.daltalix.postpartum.treatment.bean.StimulationArgs
import com.daltalix.postpartum.treatment.bean.TreatmentEtsPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.weightedMean
import java.util.Collections
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 肌电触发电刺激子计划
 *
 * 肌电达到阈值后开始电刺激，刺激结束后重新采集肌电
 */
class EmgTriggerStimWorker(
    val stimArgs: StimulationArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext
): BaseTreatmentWorker(core, treatmentStep, parentScope) {

    companion object {
        private const val TAG = "EmgTriggerStimWorker"
    }

    /**
     * The cast throws ClassCastException if the sub-plan detail is not a TreatmentEtsPlan, so
     * construction fails for other plan types.
     */
    val etsPlan = treatmentSubPlan.detail as TreatmentEtsPlan
    /**
     * Synchronized because the tick coroutine, the EMG and ES status collectors and savePoints all
     * touch these lists; template alternates between 0 and the threshold to draw trigger windows.
     */
    val template = Collections.synchronizedList(mutableListOf<DataPoint>())
    val channelA = Collections.synchronizedList(mutableListOf<DataPoint>())
    val channelB = Collections.synchronizedList(mutableListOf<DataPoint>())
    val minIntensity = 1f
    var intensity = stimArgs.initialIntensityA
        /**
         * The initial value is not routed through this setter, so only later changes add chart
         * points.
         */
        private set(value) {
            // 强度发生了变化
            if (abs(field - value) > 0.01) {
                val dt = elapsedTotalSeconds
                LogCommon.d(">>>>emg","---------------set(value) add()-------")
                // Two points at the same time draw a vertical step from the old to the new
                // intensity; values are negated so stimulation sits below zero in channel A, which
                // calcCurrentIntensity relies on.
                channelA.add(DataPoint(dt, -field))
                channelA.add(DataPoint(dt, -value))
                field = value
            }
        }
    /**
     * Replaced by the device's maxLimit (at least 60) once a RUNNING status arrives; it is the
     * upper clamp for startEs and setIntensity.
     */
    var maxIntensity = 100f
        private set
    /**
     * Incremented once per announced trigger window in onTick, including windows that end without
     * a trigger; it is the denominator of the coverage indicator.
     */
    var triggerTotalCount = 0

    /**
     * 触发的最佳值
     */
    var bestTriggeredValue = 0f
        private set

    /**
     * 触发的平均值
     */
    var avgTriggeredValue = 0f

    /**
     * 触发阈值
     */
    var threshold = etsPlan.thresholdValue.toFloat()
        set(value) {
            // Writes come from the automatic threshold adjustment in onTriggered and
            // onExitTriggerWindow, each clamped to 1..100.
            Log.d(TAG, "setThreshold: $field -> $value")
            field = value
        }
    val thresholdControlMode = etsPlan.controlMode
    /**
     * Start time of the next trigger window in elapsed seconds; updateNextTriggerWindow sets it
     * past the step's end when no full cycle remains.
     */
    private var triggerBeginTime = 0f
    /**
     * True from the contraction prompt until a trigger, a window exit or a rescheduling, so the
     * prompt and the triggerTotalCount increment happen once per window.
     */
    var isTriggerWaiting = false
        private set
    /**
     * Planned end of the current stimulation, checked on every tick.
     */
    private var esEndTime = 0f
    var isEsWorking = false
        private set
    private var emgReceiverJob: Job? = null
    private var esReceiverJob: Job? = null
    val esArgs: EsArgs
    /**
     * Successful triggers only; checkIsTriggered reads it as zero to seed bestTriggeredValue in
     * below-threshold mode.
     */
    var triggeredCount = 0
        private set

    /**
     * This initializer runs before the init block below, which then sets the value to true.
     */
    override var isInterceptAutoStart = false


    /**
     * A null device also fails this check, because null is not equal to true.
     */
    override fun ensureRequirements() {
        super.ensureRequirements()
        // 必须支持肌电功能
        if (core.device?.emgIsSupported != true) {
            throw DeviceNotSupportException()
        }
    }

    override suspend fun playStartPrompt() {
        SoundPlayer.play(
            core.context,
            R.raw.voice_start_ets,
            R.string.voice_start_ets,
        )
    }

    private fun playContraction() {
        SoundPlayer.play(core.context, R.raw.voice_contraction)
    }

    private fun playRelax() {
        SoundPlayer.play(core.context, R.raw.voice_relax)
    }

    /**
     * Runs after every property initializer above, so etsPlan, intensity and maxIntensity already
     * hold their values when esArgs is built.
     */
    init {
        // 初始化模板
        template.add(DataPoint(time = 0f, 0f))

        // 计算一次工作时长
        val onceWorkTime = (etsPlan.workTime + etsPlan.riseTime + etsPlan.rstTime).toDouble().seconds
        // Template for every stimulation start; startEs copies it with only intensityA replaced.
        esArgs = EsArgs(
            duration = onceWorkTime,
            fre1 = etsPlan.workFre,
            pulse1 = etsPlan.workPulse,
            riseTime = etsPlan.riseTime,
            rstTime = etsPlan.rstTime,
            workTime = etsPlan.workTime,
            intensityA = intensity,
            maxIntensity = maxIntensity,
            waveformType = when (etsPlan.waveformType) {
                // Waveform codes 1 to 4 map to device waveforms, and any other code falls back to
                // SQUARE_WAVE.
                1 -> com.daltalix.device.therapy.models.WaveformType.FIXED_INTERVAL_SQUARE_WAVE
                2 -> com.daltalix.device.therapy.models.WaveformType.GEOMETRIC_INTERVAL_SQUARE_WAVE
                3 -> com.daltalix.device.therapy.models.WaveformType.SINE_WAVE
                4 -> com.daltalix.device.therapy.models.WaveformType.FIXED_800HZ_400US_WAVE
                else -> com.daltalix.device.therapy.models.WaveformType.SQUARE_WAVE
            },
            waveArg1 = etsPlan.waveformParam1,
            waveArg2 = etsPlan.waveformParam2,
            argsType = EsArgsType.ES_TEMP,
        )

        // 启动轮询任务
        treatmentScope.launch {
            // Each tick runs to completion before the next is collected, so the state transitions
            // in onTick never overlap each other.
            tickEvent
                .collect {
                    // An error in one tick is logged and the loop keeps collecting, so a single
                    // failed device call does not end the step.
                    try {
                        onTick()
                    } catch (e: Throwable) {
                        Log.e(TAG, "onTick: Error!", e)
                    }
                }
        }

        // 手动开始
        isInterceptAutoStart = true
    }

    /**
     * The window is scheduled and EMG collection started before the base resume, so the first tick
     * already has a triggerBeginTime.
     */
    override suspend fun resume() {
        updateNextTriggerWindow()
        startCollectEmg()
        playRelax()
        LogCommon.d(">>>>emg","---------------继续-------")
        // 延迟一点点
        delay(400)
        super.resume()
    }

    override suspend fun pause() {
        LogCommon.d(">>>>emg","---------------pause()-------")
        // Goes through the setter, so channel A records a drop to zero; it also makes the next
        // startEs fall back to the initial intensity.
        intensity = 0f
        stopWork()
        super.pause()
    }

    /**
     * The base stop runs first, then the device work is shut down.
     */
    override suspend fun stop() {
        super.stop()
        stopWork()
    }

    /**
     * 停止工作
     */
    private suspend fun stopWork() {
        // While stimulating, the completion path closes the template interval and stops
        // stimulation; otherwise only EMG collection stops, and errors are logged, not rethrown.
        try {
            if (isEsWorking) {
                onEsCompleted()
            } else {
                stopCollectEmg()
            }
        } catch (e: Throwable) {
            Log.w(TAG, "stopWork: Failed to stop work.", e)
        }
    }

    /**
     * 直接设置刺激强度
     */
    suspend fun setIntensity(intensity: Float) {
        // Applies only during active stimulation that the device reports as RUNNING; the intensity
        // field is updated later by the status collector, not here.
        if (!isEsWorking) return
        val device = core.device ?: return
        val esStatus = device.esStatus.value
        if (esStatus.runState != EsRunState.RUNNING) return

        // 设置 0 为默认强度
        val target =
            if (intensity < 0.01f) stimArgs.initialIntensityA
            else intensity.coerceIn(minimumValue = minIntensity, maximumValue = maxIntensity)

        // A target below 0.01 means the initial intensity, so 0 resets it; otherwise the value is
        // clamped to 1..maxIntensity, e.g. 150 becomes 100 before any device status.
        device.setIntensity(intensityA = target, intensityB = 0f)
    }

    /**
     * 开始电刺激
     */
    private suspend fun startEs(
        value: Float // 刺激强度
    ) {
        LogCommon.d(">>>>emg222"," -----  开始电刺激  startEs()")
        // Without a device nothing starts and isEsWorking stays false.
        val device = core.device ?: return
        // 设置 0 为默认强度
        val target =
            if (value < 0.01f) stimArgs.initialIntensityA
            else value.coerceIn(minimumValue = minIntensity, maximumValue = maxIntensity)
        Log.d(TAG, "startEs: target=$target mA")

        val esStatus = device.esStatus.value
        Log.d(TAG, "startEs: isEsWorking=$isEsWorking  runState："+esStatus.runState)

        // 就是简单调整强度，不发送完整的启动指令
        if (isEsWorking && esStatus.runState == EsRunState.RUNNING) {
            // A repeated call during running stimulation only changes the intensity, leaving
            // esEndTime and the collector as they are.
            device.setIntensity(intensityA = target, intensityB = 0f)
            return
        }

        // Set before the device call so onReceivedEmg drops samples from this point on.
        isEsWorking = true
        // 计算结束时间
        this.esEndTime = elapsedTotalSeconds +
                etsPlan.riseTime + etsPlan.workTime + etsPlan.rstTime
        // For example, a trigger at 30 s with rise 1, work 5 and rst 1 gives esEndTime 37 s.
        Log.d(TAG, "startEs: esEndTime=$esEndTime")
        // 发送电刺激强度
        device.startEs(esArgs.copy(
            intensityA = target
        ))

        // 启动一个协程接收电刺激状态
        esReceiverJob?.cancel()
        // The previous collector is cancelled first so only one flow keeps updating maxIntensity
        // and intensity.
        esReceiverJob = treatmentScope.launch {
            device.esStatus
                .collect { onEsStatusChanged(it) }
        }
    }

    /**
     * 停止电刺激
     */
    private suspend fun stopEs() {
        LogCommon.d(">>>>emg222"," -----  停止电刺激  stopEs()")
        // Cleared before reading the last status, so onTick and onReceivedEmg stop treating the
        // step as stimulating even if a later call fails.
        isEsWorking = false
        // 更新一下当前状态
        try {
            // A final status read captures the last intensity and limit; a read failure is logged
            // and stopping continues.
            core.device?.readEsStatus()?.let { status ->
                onEsStatusChanged(status)
                Log.d(TAG, "switchOutput: Status before stopping output: $status")
            }
        } catch (e: Throwable) {
            Log.w(TAG, "switchOutput: Failed to update es status.", e)
        }

        // 取消接收电刺激状态
        esReceiverJob?.cancel()
        esReceiverJob = null
        // The status collector is cancelled even when no device is available.
        val device = core.device ?: return
        device.stopEs()
    }

    /**
     * 收到电刺激状态变更
     */
    private fun onEsStatusChanged(state: EsStatus) {
        // Idle or stopped statuses are ignored, so a stop report never pulls the chart intensity
        // to the device's idle values.
        if (state.runState != EsRunState.RUNNING) return

        // For example, a reported limit of 40 is raised to 60, and 80 is kept.
        this.maxIntensity = state.maxLimit.coerceAtLeast(60f)
        // 设置刺激强度到图表
        this.intensity = state.intensityA
    }

    private suspend fun startCollectEmg() {
        LogCommon.d(">>>>emg222"," -----  监听采集数据  startCollectEmg()")
        // 取消之前的接收协程
        emgReceiverJob?.cancel()
        // Any earlier EMG collector is cancelled even when no device is present.
        val device = core.device ?: return
        // Collection is started on the device before the flow is subscribed.
        device.startCollectEmg()
        // 监听接收数据
        emgReceiverJob = treatmentScope.launch {
            device.emg
                .collect { onReceivedEmg(it) }
        }
    }

    private suspend fun stopCollectEmg() {
        LogCommon.d(">>>>emg222"," -----  停止监听采集数据  startCollectEmg()")
        // 停止接收数据
        emgReceiverJob?.cancel()
        emgReceiverJob = null
        // Device errors are logged so callers can continue their state change.
        try {
            core.device?.stopCollectEmg()
        } catch (e: Throwable) {
            Log.w(TAG, "stop: Failed to stop receive data.", e)
        }
    }

    /**
     * 收到肌电数据
     */
    private fun onReceivedEmg(emg: Emg) {
        LogCommon.d(">>>>emg222"," -----  采集数据  onReceivedEmg() valueA:${emg.channelA} valueB:${emg.channelB}")
        // Samples are kept only while the base reports running and no stimulation is active, so
        // channel A never mixes EMG values with stimulation points.
        if (!isRunning || isEsWorking) return

        val dt = elapsedTotalSeconds
        LogCommon.d(">>>>emg","---------------onReceivedEmg add()------- value:"+emg.channelA)
        channelA.add(DataPoint(dt, emg.channelA))
        channelB.add(DataPoint(dt, emg.channelB))
    }

    /**
     * 计算触发静息状态下的肌电变化
     */
    private suspend fun onTick() {
        val dt = elapsedTotalSeconds
        // Three phases: stimulating, waiting before the window, and inside or after the window,
        // chosen from elapsed seconds.
        if (isEsWorking) {
            if (dt >= esEndTime) {
                // 再次检查状态
                if (isEsWorking && elapsedTotalSeconds >= esEndTime) {
                    // Checked again before completing, so that stopping stimulation elsewhere does
                    // not run the completion twice.
                    onEsCompleted()
                }
            } else {
                // 追加一个强度
                LogCommon.d(">>>>emg","---------------onTick add()-------")
                channelA.add(DataPoint(elapsedTotalSeconds, -intensity))
            }
        } else {
            if (dt < triggerBeginTime) {
                // The prompt comes up to 0.5 s early; e.g. with triggerBeginTime 20 it fires on
                // the first tick after 19.5 s.
                if (!isTriggerWaiting && triggerBeginTime - dt < 0.5f) {
                    isTriggerWaiting = true
                    ++triggerTotalCount
                    playContraction()
                    // Follows the (triggerBeginTime, 0) point from updateNextTriggerWindow,
                    // drawing a vertical rise to the threshold.
                    template.add(DataPoint(triggerBeginTime, threshold))
                }
            } else if (dt - triggerBeginTime < etsPlan.triggerTime) {
                // 检查触发时间内的最新肌电值
                val value = channelA.lastOrNull()?.value ?: return
                // Only the newest channel A point is tested, so one sample past the threshold is
                // enough, and a zero point appended after a stimulation can also be that sample.
                if (checkIsTriggered(value)) {
                    onTriggered(dt, value)
                }
            } else {
                // 超出触发时间范围
                onExitTriggerWindow()
            }
        }
    }

    private fun checkIsTriggered(value: Float): Boolean {
        // Above-threshold mode keeps the highest triggering value; every other mode triggers below
        // the threshold and keeps the lowest.
        when (etsPlan.triggerMode) {
            EtsTriggerMode.ABOVE_THRESHOLD -> {
                if (value > threshold) {
                    if (bestTriggeredValue < value) {
                        bestTriggeredValue = value
                    }
                    return true
                }
            }

            else -> {
                if (value < threshold) {
                    // bestTriggeredValue starts at 0, so the first below-threshold trigger must
                    // overwrite it, or the lowest value would stay 0.
                    if (triggeredCount == 0 || bestTriggeredValue > value) {
                        bestTriggeredValue = value
                    }
                    return true
                }
            }
        }
        return false
    }

    private suspend fun onTriggered(dt: Float, value: Float) {
        val count = (this.triggeredCount + 1)
        this.triggeredCount = count
        // Running mean without a stored sum: after an average of 4, a second value 6 gives 6/2 + 4
        // × 1/2 = 5.
        this.avgTriggeredValue = if (count <= 1) {
            value
        } else {
            // 增量计算平均值
            value / count + avgTriggeredValue * ((count - 1) / count.toFloat())
        }
        Log.i(TAG, "onTriggered: ($count/$triggerTotalCount) " +
                "value=$value avgTriggeredValue=$avgTriggeredValue threshold=$threshold")
        isTriggerWaiting = false
        // 在触发窗口前半段就触发时，自动提高阈值
        // 调整幅度为阈值的 10%，至少 0.5
        if (thresholdControlMode == EtsControlMode.AUTOMATIC_THRESHOLD) {
            // Only a trigger in the first half of the window makes the threshold harder; e.g. with
            // triggerTime 10 and the window at 20, a trigger at 24 counts.
            if (dt - triggerBeginTime <= etsPlan.triggerTime / 2f) {
                // The step is 10% of the threshold but at least 0.5: threshold 3 moves by 0.5,
                // threshold 20 by 2.
                val diff = (threshold * 0.1f).coerceAtLeast(0.5f)
                var newValue = when (etsPlan.triggerMode) {
                    EtsTriggerMode.ABOVE_THRESHOLD -> threshold + diff
                    else -> threshold - diff
                }
                // The adjusted threshold stays within 1..100.
                newValue = newValue.coerceIn(
                    minimumValue = 1f,
                    maximumValue = 100f,
                )
                threshold = newValue
            }
        }

        // 停止采集
        LogCommon.d(">>>","------肌电线处理  停止采集")
        // EMG stops before stimulation starts, so no samples are recorded during stimulation.
        stopCollectEmg()
        // 立即追加零值点
        val dt2 = elapsedTotalSeconds
        LogCommon.d(">>>>emg","---------------onTriggered add()-------")
        // Zero points end the EMG trace before the negative intensity points begin.
        channelA.add(DataPoint(dt2, 0f))
        channelB.add(DataPoint(dt2, 0f))
        LogCommon.d(">>>","------肌电线处理  开始电刺激")
        // 开启电刺激
        startEs(intensity)
    }

    private fun onExitTriggerWindow() {
        updateNextTriggerWindow()
        playRelax()
        Log.d(TAG, "onExitTriggerWindow: Next trigger window starts at $triggerBeginTime")
        // 自适应阈值
        if (thresholdControlMode == EtsControlMode.AUTOMATIC_THRESHOLD) {
            // Mirrors the adjustment in onTriggered in the opposite direction, making the next
            // window easier to trigger.
            val diff = (threshold * 0.1f).coerceAtLeast(0.5f)
            var newValue = when (etsPlan.triggerMode) {
                EtsTriggerMode.ABOVE_THRESHOLD -> threshold - diff
                else -> threshold + diff
            }
            newValue = newValue.coerceIn(
                minimumValue = 1f,
                maximumValue = 100f,
            )
            threshold = newValue
        }
    }


    /**
     * 用户停止电刺激
     */
    suspend fun userStopEs() {
        // A call while not stimulating does nothing.
        if (!isEsWorking) return
        onEsCompleted()
    }

    /**
     * 电刺激完成
     * */
    private suspend fun onEsCompleted() {
        LogCommon.d(">>>>emg333","------onEsCompleted()  "+ Log.getStackTraceString(Throwable()));

        // 结束当前模板区间
        this.template.add(template.last().copy(esEndTime))
        // Closes the template at the planned esEndTime, keeping the last value and then dropping
        // to 0, even when stimulation ends early.
        this.template.add(DataPoint(this.esEndTime, 0f))

        // 更新下一次触发区间
        updateNextTriggerWindow()

        LogCommon.d(TAG, "onEsCompleted: Stop es.")
        try {
            // A failure to stop is logged and the worker still goes back to EMG collection.
            stopEs()
        } catch (e: Throwable) {
            LogCommon.e(TAG, "onEsCompleted: Failed to stop ES: ${e.message}")
        }

        // 追加零值点
        val dt = this.elapsedTotalSeconds
        LogCommon.d(">>>>emg","---------------onEsCompleted add()-------")
        // Zero points separate the negative intensity run from the following EMG samples.
        channelA.add(DataPoint(dt, 0f))
        channelB.add(DataPoint(dt, 0f))
        try {
            LogCommon.d(TAG, "onEsCompleted: Start collect EMG")
            LogCommon.d(">>>","------肌电线处理  开始采集")
            // 开始采集肌电信号
            startCollectEmg()
            playRelax()
        } catch (e: Throwable) {
            LogCommon.e(TAG, "onEsCompleted: Failed to start collect EMG: ${e.message}")
            // If collection cannot restart, the step is paused instead of waiting for EMG that
            // never arrives.
            pause()
        }
    }

    private fun updateNextTriggerWindow() {
        // Clears the waiting flag so the next window announces itself again.
        isTriggerWaiting = false
        // 若模板仍处于高位，先回落到 0
        val last = template.last()
        // A template still at threshold level is first closed at the current time with a vertical
        // drop.
        if (last.value != 0f) {
            template.add(last.copy(elapsedTotalSeconds))
            template.add(DataPoint(elapsedTotalSeconds, 0f))
        }

        // 更新触发等待区间
        var nextTriggerBeginTime = elapsedTotalSeconds + etsPlan.sleepTime
        // One full cycle: trigger window plus stimulation time.
        val sectionTime = etsPlan.triggerTime + etsPlan.workTime + etsPlan.riseTime + etsPlan.rstTime
        val total = duration.toDouble(unit = DurationUnit.SECONDS).toFloat()
        // 剩余时长不足一个完整周期时，不再触发
        if (nextTriggerBeginTime + sectionTime < total) {
            // Scheduled only if that whole cycle ends before the step's duration; e.g. now 100,
            // sleep 5, cycle 20 and total 120 give 125, so no more windows.
            template.add(DataPoint(nextTriggerBeginTime, 0f))
        } else {
            // Ten seconds past the end, so the pre-window check in onTick never reaches the
            // prompt.
            nextTriggerBeginTime = total + 10f
            // 填充剩余的时间
            template.add(DataPoint(total, 0f))
            // 等不到下一轮了
        }
        this.triggerBeginTime = nextTriggerBeginTime
        Log.d(TAG, "updateNextTriggerWindow: $triggerBeginTime")
    }

    override fun savePoints(): List<List<DataPoint>> {
        // 补齐模板到当前时间，并保存模板与两个通道
        template.add(template.last().copy(min(elapsedTotalSeconds, treatmentStep.duration.toFloat())))
        // Each call first extends the template to the current time (capped at the step duration);
        // the three lists are then returned as snapshots.
        return listOf(template.toMutableList(), channelA.toMutableList(), channelB.toMutableList())
    }

    /**
     * 计算当前强度。四舍五入到 0.5mA
     */
    private fun calcCurrentIntensity(): Float {
        // Averages stimulation intensity over time, using only the runs of negative points in
        // channel A.
        var currentIntens = 0f
        var intensTime = 0f
        var intensArea = 0f
        var begin = 0
        while (begin < channelA.size) {
            // Skips EMG samples and zero points to find the next negative run.
            while (begin < channelA.size && channelA[begin].value >= 0f) {
                begin++
            }
            if (begin >= channelA.size) break

            var end = begin
            while (end < channelA.size && channelA[end].value < 0f) {
                end++
            }

            // A run of fewer than two points has no duration and is skipped.
            if (end - begin < 2) {
                begin = end
                continue
            }

            // A run's time weight is the span from its first to its last point.
            val dt = channelA[end - 1].time - channelA[begin].time
            // Each run is averaged with weightedMean and then weighted by its duration across
            // runs.
            val area = channelA.subList(begin, end).asSequence().weightedMean()
            intensTime += dt
            intensArea += area * dt
            begin = end
        }

        if (intensTime > 0f) {
            // Negated back to a positive current and rounded to 0.5 mA: an average of −12.3 gives
            // 24.6, rounded to 25, then halved to 12.5.
            currentIntens = -(intensArea / intensTime) * 2f
            currentIntens = currentIntens.roundToInt() / 2f
        }
        return currentIntens
    }

    override fun saveKeyIndicators(): Map<String, Float> {
        // Share of announced windows that triggered: 3 of 4 gives 75; with no windows it is 0.
        val coverage = if (triggerTotalCount > 0) {
            triggeredCount / triggerTotalCount.toFloat() * 100f
        } else {
            0f
        }
        return mapOf(
            "bestTriggeredValue" to bestTriggeredValue,
            "avgTriggeredValue" to avgTriggeredValue,
            "triggeredCoverage" to coverage,
        )
    }
}
