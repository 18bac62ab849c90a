/*
 * Runs a multi-step pelvic-floor treatment session as a state machine held in a StateFlow. Each
 * startTreatment call moves the session one stage forward: from Stopped, through optional
 * pre-collection and intensity presetting, to StepStarting and StepRunning. onEnterStepStart
 * builds one worker per step on its first call and starts the current one, and startNextStep moves
 * to the following step or ends the session. The first start records the start time and launches a
 * connection listener and a 5-second local autosave. stopTreatment halts the device, cancels those
 * jobs, and either saves through saveRecord or ends at once. Every coroutine runs in one
 * supervisor scope on the Default dispatcher, so a failing child does not cancel its siblings.
 */
package com.daltalix.postpartum.treatment

import android.content.Context
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.daltalix.bean.DeviceInfo
import com.daltalix.care.domain.treatment.worker.BaseTreatmentWorker
import com.daltalix.care.domain.treatment.worker.BlankWorker
import com.daltalix.care.domain.treatment.worker.ElectricalStimulationWorker
import com.daltalix.care.domain.treatment.worker.EmgBiofeedbackTrainingWorker
import com.daltalix.care.domain.treatment.worker.EmgMultimediaTrainingWorker
import com.daltalix.care.domain.treatment.worker.EmgTriggerStimWorker
import com.daltalix.care.domain.treatment.worker.PressureBiofeedbackTrainingWorker
import com.daltalix.care.domain.treatment.worker.PressureMultimediaTrainingWorker
import com.daltalix.common.bean.DictionaryChildren
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.device.therapy.models.EsRunState
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.bean.ProgramData
import com.daltalix.postpartum.bean.SaveTrainingRequest
import com.daltalix.postpartum.home.PostPartumService
import com.daltalix.postpartum.home.bean.PlanDetailPage
import com.daltalix.postpartum.home.bean.PostPartumNotificationInfo
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.ChannelInputType
import com.daltalix.postpartum.treatment.bean.StimulationArgs
import com.daltalix.postpartum.treatment.bean.SubPlanType
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.bean.TreatmentSubPlan
import com.daltalix.postpartum.treatment.dao.SaveTrainingRequestDao
import com.daltalix.postpartum.utils.Balloon
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.fillMissingTimeValues
import com.daltalix.postpartum.utils.getSaveTrainingDao
import com.daltalix.postpartum.utils.processTimeSeriesData
import com.daltalix.postpartum.utils.setValueZero
import com.daltalix.postpartum.utils.toDataFilling
import com.daltalix.postpartum.utils.toDataFillingZero
import com.daltalix.postpartum.utils.truncatedTime
import com.daltalix.postpartum.utils.truncatedTimeANDAbsValue
import java.io.File
import java.io.FileWriter
import java.lang.reflect.Type
import java.util.concurrent.CancellationException
import kotlin.io.use
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * # 治疗过程控制内核
 */
class TreatmentCore(
    /**
     * 治疗方案
     */
    val treatmentPlan: PlanDetailPage,

    /**
     * 治疗强度
     */
    val level: Int,

    /**
     * 治疗方案的步骤。
     */
    val steps: List<TreatmentStep>,

    /**
     * 服务
     */
    val deviceService: PostPartumService,

    val mViewModule: TreatmentViewModule,
    /**
     * 上下文
     */
    val context: Context
) {

    /**
     * SAVE_THRESHOLD is compared in milliseconds (180000 ms) against accumulated treatment time,
     * not wall-clock time, by canSaveData, saveLocalRecord and saveRecord.
     */
    companion object {
        private const val TAG = "TreatmentCore"
        val SAVE_THRESHOLD: Duration = 3.minutes
    }

    /**
     * 治疗协程域
     */
    private val treatmentScope = CoroutineScope(
        SupervisorJob() +
                Dispatchers.Default +
                CoroutineName("TreatmentCore")
    )

    /**
     * Starts at Stopped and is written only inside this class; observers get the read-only
     * treatmentState view.
     */
    private val _treatmentState = MutableStateFlow(TreatmentState.Stopped)
    val treatmentState = _treatmentState.asStateFlow()
    /**
     * This single instance is passed to every biofeedback and multimedia worker, so a change to it
     * is seen by all of them; for pressure input its baseline is overwritten when the workers are
     * built.
     */
    var presetInputArgs = BiofeedbackArgs() // 预设的反馈阈值
    @Suppress("MemberVisibilityCanBePrivate")
    val hasDoubleOutput = treatmentPlan.stimChannel.let {
        // A null stimChannel counts as one output channel; a value of 2 or more turns on saving of
        // the channel B discharge data.
        if (null == it) false else it >= 2
    }
    /**
     * Holds one entry per step, indexed by step position, each starting as (1f, 1f). Only
     * stimulation and trigger-stimulation workers receive their step's entry.
     */
    val presetOutputArgs: Array<StimulationArgs> =
        Array(steps.size) { StimulationArgs(1f, 1f) }
    @Suppress("MemberVisibilityCanBePrivate")
    val hasInput: Boolean
    @Suppress("MemberVisibilityCanBePrivate")
    val isRequiredInputArgs: Boolean
    @Suppress("MemberVisibilityCanBePrivate")
    val hasOutput: Boolean
    @Suppress("MemberVisibilityCanBePrivate")
    val inputDataType: ChannelInputType
    @Suppress("MemberVisibilityCanBePrivate")
    val hasDoubleInput: Boolean
    /**
     * Assigned in init as the sum of all step durations, which are given in seconds.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val totalDuration: Duration
    /**
     * Stays at -1 until updatePageIndex copies the step index, so the UI can tell whether the page
     * it shows lags behind the step the core has moved to.
     */
    var currentPageIndex = -1
        private set

    /**
     * Starts at 0 and is raised only by startNextStep, which refuses to pass the last step, so
     * indexing steps with it stays in range.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    var currentStepIndex = 0
        private set
    @Suppress("MemberVisibilityCanBePrivate")
    var isError: Boolean = false

    /**
     * Reading this with an empty steps list throws IndexOutOfBoundsException.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val currentStep: TreatmentStep
        get() = steps[currentStepIndex]

    /**
     * Throws if the step has no subPlan; init and onEnterStepStart make the same assumption.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val currentSubPlan: TreatmentSubPlan
        get() = currentStep.subPlan!!

    /**
     * Step durations are stored as whole seconds.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    val currentStepDuration: Duration
        get() = currentStep.duration.seconds

    @Suppress("MemberVisibilityCanBePrivate")
    val currentStepType: SubPlanType
        get() = currentSubPlan.type

    /**
     * Built on the first onEnterStepStart; currentWorker and currentTreatmentElapsed throw until
     * then, which is why saveLocalRecord checks isInitialized first.
     */
    lateinit var stepWorkers: Array<BaseTreatmentWorker>

    val currentWorker: BaseTreatmentWorker
        get() = stepWorkers[currentStepIndex]

    /**
     * Copied into presetInputArgs.baseline only when the workers are built, so it has to be set
     * before the first StepStarting for pressure steps to see it.
     */
    var pressureBaseline = 0
    // 治疗记录数据
    val treatmentRecordDataLines = mutableListOf<List<DataPoint>>()

    /**
     * Created on first access, which happens in onEnterStepStart after the workers exist. Progress
     * is elapsed * 100 / total: for example 90 s of 600 s gives 15. onEnterStepStart later
     * overwrites these fields with per-step values.
     */
    val notificationInfo: PostPartumNotificationInfo by lazy {
        PostPartumNotificationInfo().also {
            it.curTime = currentTreatmentElapsed.inWholeSeconds
            it.totalTime = totalDuration.inWholeSeconds
            it.progress = (currentTreatmentElapsed.inWholeSeconds * 100 / totalDuration.inWholeSeconds).toInt()
            (context as? TreatmentActivity)?.let { activity ->
                it.clickFinishTargetActivityClass = activity.javaClass
            }
        }
    }

    // 当前步骤已治疗时长
    @Suppress("MemberVisibilityCanBePrivate")
    val currentStepTreatmentElapsed: Duration
        get() = currentWorker.elapsed

    /**
     * Adds the current step's elapsed time, capped at its planned length, to the duration of every
     * earlier worker. Example: earlier workers of 300 s and 200 s, with the current 600 s step
     * showing 650 s elapsed, gives 600 + 300 + 200 = 1100 s.
     */
    val currentTreatmentElapsed: Duration
        get() {
            var duration = currentStepTreatmentElapsed
            if (duration > currentStepDuration) {
                duration = currentStepDuration
            }
            for (stepIndex in 0..<currentStepIndex) {
                val worker = stepWorkers[stepIndex]
                duration += worker.duration
            }
            return duration
        }

    /**
     * Launched by initDeviceListener and cancelled by closeDeviceListeners.
     */
    private var connectionCollector: Job? = null

    /**
     * Replaced by collectDeviceStatus and cancelled on disconnect or stop.
     */
    private var deviceCollector: Job? = null

    private var deviceInfo: DeviceInfo? = null

    /**
     * Holds the 5-second autosave loop; saveRecord and closeDeviceListeners cancel it.
     */
    private var saveTimer: Job? = null

    @Suppress("MemberVisibilityCanBePrivate")
    val canSaveData: Boolean
        get() {
            // Uses the same three-minute test as saveLocalRecord and saveRecord.
            return currentTreatmentElapsed.inWholeMilliseconds >= SAVE_THRESHOLD.inWholeMilliseconds
        }

    /**
     * # 更新当前所展示的页面序号
     */
    fun updatePageIndex() {
        currentPageIndex = currentStepIndex
    }

    /**
     * Dictionary entries are looked up once by a fixed id and read by getLastInflateValue.
     */
    val modelMap by lazy {
        getDictionaryChildrenByID("1529015279171870722")
    }

    /**
     * 开始下一个步骤
     *
     * @return 返回下一个步骤是否存在
     */
    fun startNextStep(): Boolean {
        LogCommon.d(">>>>>", "-------执行了----startNextStep()")
        // Example with 3 steps: at index 2 the next index is 3, which is not below the size, so
        // the session ends with saving; otherwise the index moves up and the new step's worker is
        // started.
        val stepIndex = this.currentStepIndex + 1
        if (stepIndex >= this.steps.size) {
            Log.i(TAG, "startNextStep: The end.")
            // stopTreatment(true) also sets Ending and then launches saveRecord, which finally
            // moves the state to Ended.
            this._treatmentState.value = TreatmentState.Ending
            stopTreatment(true)
            return false
        }
        this.currentStepIndex = stepIndex
        this._treatmentState.value = TreatmentState.StepStarting
        onEnterStepStart()
        return true
    }

    /**
     * A null value means the session was never started; stopTreatment dereferences it with !!, so
     * it must run after startTreatment.
     */
    private var startedAt: Long? = null

    fun getStartedAt(): Long? {
        return startedAt
    }

    // Synchronized: the first step's worker calls this again from its own thread, and must find
    // the state this call sets after launching it.
    @Suppress("MemberVisibilityCanBePrivate")
    @Synchronized
    fun startTreatment() {

        LogCommon.d(">>>>>", "-------执行了----startTreatment() :${this._treatmentState.value}")

        Log.d(TAG, "startTreatment: enter, current state=${this._treatmentState.value}")

        // Only the first call records the start time and launches the connection and autosave
        // listeners; later calls only advance the state.
        if (null == startedAt) {
            startedAt = System.currentTimeMillis()
            initDeviceListener()
        }

        // 计算下一个状态
        val nextState = when (this._treatmentState.value) {
            // Example: a plan with a Biofeedback step and a Stim step goes Stopped →
            // PreCollectMaxStrength → PresetStimIntensity → StepStarting → StepRunning over
            // successive calls, while a Stim-only plan skips pre-collection.
            TreatmentState.Stopped -> when {
                this.isRequiredInputArgs -> TreatmentState.PreCollectMaxStrength
                this.hasOutput && (this.steps.size >= 1) -> TreatmentState.PresetStimIntensity
                else -> TreatmentState.StepStarting
            }

            TreatmentState.PreCollectMaxStrength -> {
                if (this.hasOutput) {
                    TreatmentState.PresetStimIntensity
                } else {
                    TreatmentState.StepStarting
                }
            }

            TreatmentState.PresetStimIntensity -> TreatmentState.StepStarting

            // The worker was already started on entry to StepStarting, so this transition only
            // updates the state.
            TreatmentState.StepStarting -> {
                TreatmentState.StepRunning
            }

            // In StepRunning the call acts as resume: a paused worker is resumed in the scope and
            // the state stays unchanged.
            TreatmentState.StepRunning -> {
                Log.d(TAG, "startTreatment: ")
                if (this.currentWorker.isPaused.value) {
                    treatmentScope.launch {
                        try {
                            this@TreatmentCore.currentWorker.resume()
                        } catch (thr: Throwable) {
                            Log.e(
                                TAG,
                                "startTreatment: Failed to resume treatment.",
                                thr
                            )
                        }
                    }
                }
                this._treatmentState.value
            }

            // Ending and Ended are terminal here; the state is returned unchanged.
            TreatmentState.Ending, TreatmentState.Ended -> {
                Log.w(TAG, "startTreatment: Already ended, cannot start.")
                this._treatmentState.value
            }
        }
        LogCommon.d(">>>>>", "-------执行了----nextState() :$nextState")
        // onEnterStepStart runs before the new state is published, so stepWorkers already exists
        // when observers see StepStarting.
        if (nextState == TreatmentState.StepStarting)
            onEnterStepStart()
        this._treatmentState.value = nextState
        Log.d(TAG, "startTreatment: end. state=${this._treatmentState.value}")
    }

    /**
     * Filled with saveRecord's result after a stop that saves.
     */
    var userTreatmentRecordId: String? = null

    /**
     * Set only by the first stopTreatment; later stops keep the original time.
     */
    private var stoppedAt: Long? = null

    fun getStoppedAt(): Long? {
        return stoppedAt
    }

    //获取充气值
    private fun getLastInflateValue(modelMap: List<DictionaryChildren>): Int {
        // Looks up the dictionary child whose id equals the stored MMKV id and parses its value as
        // an Int; with no match the result is 0, and a non-numeric value makes toInt throw.
        var value = 0
        val uuId = MMKVTools.decode("device_inflatable_id", "")
        val children = modelMap.find { uuId == it.id }
        children?.let {
            value = it.value.toInt()
        }
        return value
    }

    private fun onEnterStepStart() {
        LogCommon.d(">>>>>", "-------执行了----onEnterStepStart()")
        // All step workers are created together on the first entry and reused by later steps, so
        // per-step arguments are captured at that moment.
        if (!this@TreatmentCore::stepWorkers.isInitialized) {
            stepWorkers = Array(steps.size) { stepIndex ->
                val step = steps[stepIndex]
                // Stim and EmgTriggerStim get their step's preset output args, Biofeedback and
                // Multimedia get the shared input args in a pressure or EMG variant, and
                // Relaxation and Unknown fall through to BlankWorker.
                when (step.subPlan!!.type) {
                    SubPlanType.Stim -> ElectricalStimulationWorker(
                        presetOutputArgs[stepIndex],
                        this,
                        step,
                        treatmentScope.coroutineContext
                    )

                    SubPlanType.EmgTriggerStim -> EmgTriggerStimWorker(
                        presetOutputArgs[stepIndex],
                        this,
                        step,
                        treatmentScope.coroutineContext
                    )

                    SubPlanType.Biofeedback -> {
                        if (inputDataType == ChannelInputType.Pressure) {
                            // The baseline is copied once at build time; later changes to
                            // pressureBaseline do not reach these workers.
                            presetInputArgs.baseline = pressureBaseline.toFloat()
                            LogCommon.d(">>>>>", "生物反馈训练类型 压力 反馈值：${presetInputArgs.baseline}")
                            PressureBiofeedbackTrainingWorker(
                                presetInputArgs,
                                this@TreatmentCore,
                                step,
                                treatmentScope.coroutineContext,
                            )
                        } else {
                            EmgBiofeedbackTrainingWorker(
                                presetInputArgs,
                                this@TreatmentCore,
                                step,
                                treatmentScope.coroutineContext,
                            )
                        }
                    }

                    SubPlanType.Multimedia -> {
                        if (inputDataType == ChannelInputType.Pressure) {
                            presetInputArgs.baseline = pressureBaseline.toFloat()
                            LogCommon.d(">>>>>", "多媒体 压力 反馈值：${presetInputArgs.baseline}")
                            PressureMultimediaTrainingWorker(
                                presetInputArgs,
                                this@TreatmentCore,
                                step,
                                treatmentScope.coroutineContext,
                            )
                        } else {
                            EmgMultimediaTrainingWorker(
                                presetInputArgs,
                                this@TreatmentCore,
                                step,
                                treatmentScope.coroutineContext,
                            )
                        }
                    }

                    else -> BlankWorker(this@TreatmentCore, step, treatmentScope.coroutineContext)
                }
            }
        }
        // The notification shows the progress of the current step, not the session; the worker
        // starts in the same coroutine right after the foreground notification is posted.
        treatmentScope.launch {
            Log.d(TAG, "onEnterStepStart: start worker.")
            notificationInfo.curTime = currentWorker.elapsed.inWholeSeconds
            notificationInfo.totalTime = currentWorker.duration.inWholeSeconds
            notificationInfo.progress = (notificationInfo.curTime * 100 / notificationInfo.totalTime).toInt()
            notificationInfo.state = 1
            deviceService.startForegroundNotification(notificationInfo)
            currentWorker.start()
        }
        // Each step entry launches its own tick collector, which logs only when the worker's
        // running flag flips.
        treatmentScope.launch {
            var lastTickAt = 0L
            var tickCount = 0
            var currentStepRunning: Boolean = currentWorker.isRunning
            currentWorker.tickEvent.collect {
                lastTickAt = System.currentTimeMillis()
                tickCount++
                val running = currentWorker.isRunning
                if (running != currentStepRunning) {
                    // 步骤运行状态发生变化
                    currentStepRunning = running
                    Log.d(TAG, "onEnterStepStart: running=$running, ticks=$tickCount, at=$lastTickAt")
                }
            }
        }
        // Each step entry adds another collector that logs every state change along with the step
        // index.
        treatmentScope.launch {
            treatmentState.collect { state ->
                Log.d(TAG, "onEnterStepStart: state=$state, step=$currentStepIndex")
            }
        }
    }

    /**
     * Only sets the flag; no state change or stop follows from it here.
     */
    fun setError() {
        this.isError = true
    }

    fun pauseTreatment() {
        val currentTreatmentState = this._treatmentState.value
        Log.d(TAG, "pauseTreatment: enter, state=$currentTreatmentState")
        // Only StepRunning actually pauses the worker; other states just log. Resuming goes
        // through startTreatment's StepRunning branch.
        when (currentTreatmentState) {
            TreatmentState.StepRunning -> treatmentScope.launch {
                Log.d(TAG, "pauseTreatment: pause worker")
                currentWorker.pause()
            }

            TreatmentState.PreCollectMaxStrength -> Log.w(
                TAG,
                "pauseTreatment: An abnormality occurred during the pre-acquisition of maximum muscle strength, causing it to end prematurely."
            )

            TreatmentState.Ended -> Log.w(
                TAG,
                "pauseTreatment: It has already ended and cannot be paused"
            )

            else -> Log.w(TAG, "pauseTreatment: Paused due to an unexpected situation.")
        }
    }

    // 停止
    @Suppress("MemberVisibilityCanBePrivate")
    fun stopTreatment(save: Boolean) {
        // 压力输入时先给气囊泄气
        if (inputDataType == ChannelInputType.Pressure) {
            (context as? TreatmentActivity)?.lifecycleScope?.launch {
                // This runs in the activity's lifecycleScope, so it is cancelled with the
                // activity; cancellation is ignored and any other error is only printed.
                try {
                    device?.let { device ->
                        Balloon.deflate(device) // 泄气
                    }
                } catch (e: CancellationException) {
                    // 协程取消时忽略
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }
        val currentTreatmentState = this._treatmentState.value
        Log.d(TAG, "stopTreatment: enter, state=$currentTreatmentState")
        // A repeated stop after Ended only shows a toast and closes the activity; no device or
        // save work is done.
        if (currentTreatmentState == TreatmentState.Ended) {
            Log.w(
                TAG,
                "stopTreatment: It has already ended and cannot be stopped from repeating."
            )
            com.daltalix.common.utils.toast("治疗已结束")
            if (context is TreatmentActivity) {
                LogCommon.d(">>>>>>>>", "displayError:治疗已结束")
                context.finish()
            }

        } else {
            // 停止：
            // - 当前步骤
            // - 通道输出
            // - 输入采集
            if (currentTreatmentState == TreatmentState.StepRunning) {
                // The worker is stopped only if it was running; device outputs are stopped below
                // whatever the state.
                this@TreatmentCore.treatmentScope.launch {
                    Log.d(TAG, "stopTreatment: stop worker")
                    currentWorker.stop()
                }
            }
            treatmentScope.launch {
                // Without a connected device there is nothing to stop.
                val pfDevice = device ?: return@launch
                try {
                    // Stimulation is stopped only when not already in STOP, and EMG collection or
                    // deflation only when the device supports it and the plan uses that input
                    // type.
                    if (pfDevice.esStatus.value.runState != EsRunState.STOP) {
                        pfDevice.stopEs()
                    }
                    if (pfDevice.emgIsSupported &&
                        hasInput &&
                        inputDataType == ChannelInputType.Electromyography
                    ) {
                        pfDevice.stopCollectEmg()
                    }
                    if (pfDevice.pressureIsSupported &&
                        hasInput &&
                        inputDataType == ChannelInputType.Pressure
                    ) {
                        pfDevice.deflate()
                    }
                } catch (t: Throwable) {
                    // Failures are logged only, so the stop and save sequence continues.
                    Log.e(TAG, "stopTreatment: Failed to stop work", t)
                }
            }
            // Keeps the first stop time if stopTreatment is called more than once.
            if (stoppedAt == null) {
                stoppedAt = System.currentTimeMillis()
            }
            // Cancelling the autosave here keeps it from writing while the final save runs.
            closeDeviceListeners() // 关闭设备、连接监听及定时保存
            // Both timestamps are dereferenced with !!, so this throws if the session was never
            // started; the duration is used only for logging.
            val treatmentDuration = stoppedAt!! - startedAt!!
            Log.d(
                TAG,
                "stopTreatment: start save record. Started at $startedAt, stopped at $stoppedAt, duration=$treatmentDuration"
            )
            // When saving, the state stays Ending until saveRecord returns, and becomes Ended even
            // if saving throws; without saving it becomes Ended at once and the activity is
            // closed.
            if (save) {
                this._treatmentState.value = TreatmentState.Ending
                treatmentScope.launch {
                    try {
                        userTreatmentRecordId = saveRecord()
                    } catch (t: Throwable) {
                        Log.e(TAG, "stopTreatment: Failed to save record.", t)
                    }
                    Log.d(TAG, "stopTreatment: Update the state to ended.")
                    // 结束
                    this@TreatmentCore._treatmentState.value = TreatmentState.Ended
                }
            } else {
                this._treatmentState.value = TreatmentState.Ended
                toast("不满三分钟，退出")

                if (context is TreatmentActivity) {
                    LogCommon.d(">>>>>>>>", "displayError:不满三分钟")
                    context.finish()
                }
            }
        }
    }

    /**
     * # 获取保存目录
     */
    private fun getSavePath(): String {
        // The directory is treatment under the app-specific external "file" folder, created on
        // first use.
        val saveDirName = "treatment" // 保存的目录
        val saveDir = context.getExternalFilesDir("file")
        val file = File(saveDir, saveDirName)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.path
    }

    /**
     * The file name is fixed at first use, so every later autosave overwrites the same file.
     */
    private val saveFile : File by lazy {
        val path = getSavePath()
        File(path, "treatment_" + System.currentTimeMillis() + ".txt")
    }


    var saveTrainingRequestDao: SaveTrainingRequestDao = getSaveTrainingDao(context)

    /**
     * # 保存本地记录
     */
    suspend fun saveLocalRecord() {
        // Before any worker exists there is no data to write.
        if(!this::stepWorkers.isInitialized){
            LogCommon.d(">>>save", "执行了----stepWorkers() 未初始化")
            return
        }
        // Skipped while Ending, so the autosave does not run alongside the final save.
        if (treatmentState.value != TreatmentState.Ending) {
            if (currentTreatmentElapsed.inWholeMilliseconds >= SAVE_THRESHOLD.inWholeMilliseconds) {
                // isSaveLocal adds interruption points to Stim steps in
                // getSaveTrainingRequestBean.
                val saveTrainingRequestBean = getSaveTrainingRequestBean(System.currentTimeMillis(), true)
                val json = saveTrainingRequestBean.programDataList.toJson()
                LogCommon.d(">>>save", "执行了----file json :${json.toString()}")
                // The per-step data is written as JSON into the file, replacing earlier content,
                // and the stored row carries the file path instead of the inline list.
                FileWriter(saveFile, false).use { it.write(json) }
                saveTrainingRequestBean.programDataList = null
                saveTrainingRequestBean.jsonListPath = saveFile.absolutePath
                saveTrainingRequestDao.insertAll(saveTrainingRequestBean)
            }
        }
    }

    @Suppress("MemberVisibilityCanBePrivate")
    suspend fun saveRecord(): String {
        // Stops the autosave before building the final record.
        saveTimer?.cancel()
        Log.d(TAG, "saveRecord: enter")
        var saveTrainingRecordId = ""
        if (currentTreatmentElapsed.inWholeMilliseconds >= SAVE_THRESHOLD.inWholeMilliseconds) {
            // Under three minutes nothing is sent: a toast is shown and the activity is closed.
            // Otherwise the record ends at stoppedAt, or 0 if unset.
            if (context is TreatmentActivity) {
                mViewModule.saveUserTrainingRecord(getSaveTrainingRequestBean(getStoppedAt()?:0))
            }
        }
        else{
            toast("不满三分钟，退出")
            if (context is TreatmentActivity) {
                context.finish()
            }
        }

        return saveTrainingRecordId
    }

    /**
     * The anonymous TypeToken subclass keeps the generic arguments of this three-level nested
     * DataPoint list available to Gson at runtime.
     */
    val type: Type = object : TypeToken<List<List<List<DataPoint>>>>() {}.type

    /**
     * Builds one ProgramData per worker in step order. savePoints index 0 is pressure, index 1 is
     * myosignal and index 2 is dynamic muscle strength, and any missing index becomes an empty
     * list.
     */
    fun getSaveTrainingRequestBean(endTime : Long, isSaveLocal : Boolean = false): SaveTrainingRequest {
        // 从 worker 中获取 data
        val programDataList = stepWorkers.map { worker ->
            val savePoints = worker.savePoints()
            LogCommon.d(">>>save", "执行了---- savePoints toJson 4 :${savePoints.toJson()}")
            //myosignal 表面肌电信号
            val myosignal = savePoints?.getOrNull(1) ?: emptyList()
            //dynamicMuscleStrength 肌肉动态力量
            val dynamicMuscleStrength = savePoints?.getOrNull(2) ?: emptyList()
            //pressureLevel 内压
            var pressureLevel = savePoints?.getOrNull(0) ?: emptyList()
            // Points are split by sign: for example, values 3, -2 and 5 give a valid list of [3,
            // 5] and an ineffective list of [-2], which is saved as discharge current.
            val myosignalQuery: MutableList<DataPoint> = arrayListOf()
            var myosignalIneffective: MutableList<DataPoint> = arrayListOf()
            //查询无效数据
            myosignal.forEach { item ->
                if (item.value >= 0) {
                    myosignalQuery.add(item)
                } else {
                    myosignalIneffective.add(item)
                }
            }

            val dynamicMuscleStrengthQuery: MutableList<DataPoint> = arrayListOf()
            var dynamicMuscleStrengthIneffective: MutableList<DataPoint> = arrayListOf()
            //查询无效数据
            dynamicMuscleStrength.forEach { item ->
                if (item.value >= 0) {
                    dynamicMuscleStrengthQuery.add(item)
                } else {
                    dynamicMuscleStrengthIneffective.add(item)
                }
            }
            //中断等原因
            if (isSaveLocal && worker.treatmentStep.subPlan?.type == SubPlanType.Stim) {
                myosignalIneffective = myosignalIneffective.toMutableList()
                    .apply {
                        add( DataPoint(currentTreatmentElapsed.inWholeSeconds.toFloat(), myosignal.last().value))
                    }
                dynamicMuscleStrengthIneffective =
                    dynamicMuscleStrengthIneffective.toMutableList()
                        .apply {
                            if (hasDoubleOutput)
                                add( DataPoint(currentTreatmentElapsed.inWholeSeconds.toFloat(), myosignal.last().value))
                        }

            }

            //过程数据
            if (worker.treatmentStep.subPlan?.type == SubPlanType.Biofeedback ||
                worker.treatmentStep.subPlan?.type == SubPlanType.Multimedia
            ) {
                //当前去查询无效数据
                val currentInvalidData = currentTreatmentElapsed.inWholeSeconds
                val querier: MutableList<DataPoint> = arrayListOf()
                val ineffective: MutableList<DataPoint> = arrayListOf()
                //查询无效数据
                pressureLevel.forEach { item ->
                    if (item.time < currentInvalidData) {
                        querier.add(item)
                    } else {
                        ineffective.add(item)
                    }
                }
                pressureLevel = querier.toMutableList().apply {
                    this.add(DataPoint(currentInvalidData.toFloat(), ineffective.getOrNull(0)?.value ?: 0f))
                }
            }
            // Trigger-stimulation steps keep the truncated and processed valid series and pad
            // their ineffective series to listSecond's size; other step types use toDataFilling on
            // the raw split lists.
            val isTriggered = worker.treatmentStep.subPlan?.type == SubPlanType.EmgTriggerStim
            // 格式化数据
            var listSecond = myosignalQuery.truncatedTime().processTimeSeriesData().setValueZero()
            var listThree = dynamicMuscleStrengthQuery.truncatedTime().processTimeSeriesData().setValueZero()
            val triggeredOutputArgs = worker.saveKeyIndicators()
            // Without double output, channel B discharge data is saved as an empty list.
            val dynamicMuscleStrengthIneffectiveData = if (hasDoubleOutput) {
                if (isTriggered) {
                    dynamicMuscleStrengthIneffective.truncatedTimeANDAbsValue()
                        .toDataFillingZero(listSecond.size).fillMissingTimeValues()
                } else {
                    dynamicMuscleStrengthIneffective.toDataFilling()
                }
            } else listOf()

            val myosignalIneffectiveData = if (isTriggered) {
                myosignalIneffective.truncatedTimeANDAbsValue().toDataFillingZero(listSecond.size)
                    .fillMissingTimeValues()
            } else {
                myosignalIneffective.toDataFilling()
            }
            listSecond =
                if (isTriggered) listSecond else myosignalQuery.toDataFilling()
            listThree = if (isTriggered) listThree else dynamicMuscleStrengthQuery.toDataFilling()


            // Pressure goes to templateData, valid myosignal to pelvicFloorElectricalData, valid
            // dynamic strength to abdomenEmgData, and the negative series to dischargeCurrentA and
            // dischargeCurrentB; the trigger ratio defaults to 0.
            ProgramData(
                templateData = pressureLevel,
                pelvicFloorElectricalData = listSecond,
                abdomenEmgData = listThree,
                dischargeCurrentA = myosignalIneffectiveData,
                dischargeCurrentB = dynamicMuscleStrengthIneffectiveData,
                type = worker.treatmentStep.subPlan?.type?.value,
                emgTriggerBestValue = triggeredOutputArgs["bestTriggeredValue"],
                emgTriggerAverageValue = triggeredOutputArgs["avgTriggeredValue"],
                stimulusTriggerRatio = triggeredOutputArgs["triggeredCoverage"] ?: 0f,
                programName = worker.treatmentStep.subPlan?.name
            )
        }

        // Collects every worker's key indicators and averages each key over the workers that
        // report it. Example: maxEmg values of 40 and 60 average to 50, and a key no worker
        // reports becomes null.
        val map: MutableList<Map.Entry<String, Float>> = mutableListOf()
        stepWorkers.forEach { worker ->
            worker.saveKeyIndicators().let { map.addAll(it.entries) }
        }
        // 各步骤关键指标取平均值
        val averageIndicators = map.groupBy { it.key }.mapValues { item ->
            item.value.map { it.value }.average().toFloat()
        }
        // Start falls back to 0 when unset; the duration is the capped session elapsed time in
        // milliseconds.
        return SaveTrainingRequest(
            startedAt ?: 0,
            endTime,
            deviceService.deviceInfo.value?.id,
            level,
            treatmentPlan.schemeId ?: "",
            currentTreatmentElapsed.inWholeMilliseconds,
            averageIndicators["baseEmg"],
            averageIndicators["basePressure"],
            averageIndicators["maxEmg"],
            averageIndicators["maxPressure"],
            programDataList,
        )
    }

    /**
     * This is null when no device is present; a non-null device of another type makes the cast
     * throw.
     */
    val device get() = (deviceService.jumperDevice as PelvicFloorDevice?)

    // 按间隔持续发射
    fun periodicSaveFlow(intervalMillis: Long): Flow<Unit> = flow {
        while (true) {
            emit(Unit)
            delay(intervalMillis)
        }
    }

    /**
     * # 初始化连接监听、定时保存
     */
    private fun initDeviceListener() {
        // 初始化连接监听
        connectionCollector = treatmentScope.launch {
            // The status value is only logged; the branch depends on whether a device object is
            // currently available.
            deviceService.currentConnectStatus.collect { status ->
                Log.d(TAG, "initDeviceListener: connect status=$status")
                val pfDevice = device
                if (pfDevice != null) {
                    collectDeviceStatus(pfDevice)
                } else {
                    onDisconnect()
                }
            }
        }
        // 定时自动保存
        saveTimer = treatmentScope.launch {
            // launchIn(this) makes the collection a child of saveTimer, so cancelling that job
            // stops the autosave.
            periodicSaveFlow(5000).onEach {
                saveLocalRecord()
            }.launchIn(this)
        }
    }

    /**
     * ## 关闭设备、连接监听及定时保存
     */
    private fun closeDeviceListeners() {
        // Each job is cancelled and cleared, so repeated calls do nothing.
        deviceCollector?.cancel()
        deviceCollector = null

        connectionCollector?.cancel()
        connectionCollector = null

        saveTimer?.cancel()
        saveTimer = null
    }

    /**
     * # 重新启动设备状态收集任务
     *
     * @param pfDevice 盆底设备
     */
    internal fun collectDeviceStatus(pfDevice: PelvicFloorDevice) {
        // Cancelling the earlier collector first keeps at most one running across reconnects.
        deviceCollector?.cancel()
        deviceCollector = treatmentScope.launch {
        }
    }


    internal fun onDisconnect() {
        // 设备断开连接: 暂停治疗、停止设备状态监听
        deviceCollector?.cancel()
        deviceCollector = null
        Log.d(TAG, "onDisconnect: pause treatment.")
        pauseTreatment()
    }


    private fun onDeviceException(error: DeviceError) {
        Log.w(TAG, "onDeviceException: Device report error: $error")
        // Shutdown errors are ignored. NO_LOAD and LOAD_SHORT play a voice prompt before pausing,
        // and any other error pauses silently.
        if (error != DeviceError.DEVICE_SHUTDOWN && error != DeviceError.CHARGING_SHUTDOWN) {
            // 如果是电极脱落等非设备错误，则暂停
            if (error == DeviceError.NO_LOAD) {
                Log.d(TAG, "onDeviceError: Play no load audio.")
                playElectrodeFallingOff()
            } else if (error == DeviceError.LOAD_SHORT) {
                Log.d(TAG, "onDeviceError: Play short circuit audio.")
                playElectrodeShortCircuit()
            }
            Log.d(TAG, "onDeviceException: Pause treatment.")
            pauseTreatment()
        }
    }

    /**
     * # 播放电极脱落提示音
     */
    private fun playElectrodeFallingOff() {
        SoundPlayer.play(context, R.raw.voice_electrode_falling_off)
    }

    /**
     * # 播放电极短接提示音
     */
    private fun playElectrodeShortCircuit() {
        SoundPlayer.play(context, R.raw.voice_electrode_short_circuit)
    }

    fun clearFileContent(file: File) {
    }


    /**
     * The entries are listed in the order startTreatment walks them; Ending covers the time the
     * final save is in progress.
     */
    enum class TreatmentState {
        /** 已停止 */
        Stopped,
        /** 异常输入采集。如果存在肌电方案，需要点击开始时采集最大肌电阈值 */
        PreCollectMaxStrength,
        /** 预设输出强度页面 */
        PresetStimIntensity,
        /** 设置治疗步骤参数*/
        StepStarting,
        /** 执行治疗步骤 */
        StepRunning,
        /** 结束中 */
        Ending,
        /** 已结束 */
        Ended;
    }

    /**
     * This block runs after every property initializer above it, since Kotlin runs initializers in
     * declaration order, so those initializers cannot read the flags assigned here.
     */
    init {
        var inputFound = false
        var inputArgsRequired = false
        var outputFound = false
        for (step in steps) {
            // Each step type sets the flags: EmgTriggerStim marks input and output, Stim marks
            // output only, and the three training types mark input and require preset input args.
            when (step.subPlan!!.type) {
                SubPlanType.EmgTriggerStim -> {
                    inputFound = true
                    outputFound = true
                }

                SubPlanType.Stim -> {
                    outputFound = true
                }

                SubPlanType.Biofeedback, SubPlanType.Multimedia, SubPlanType.Relaxation -> {
                    inputFound = true
                    inputArgsRequired = true
                }

                SubPlanType.Unknown -> {
                }
            }
        }
        this.hasInput = inputFound
        this.isRequiredInputArgs = inputArgsRequired
        this.hasOutput = outputFound
        // Double input needs some input, and is true when inputType is null or not 1. Example:
        // inputType 1 gives Pressure, while 2 or null gives Electromyography.
        this.hasDoubleInput =this.hasInput && (treatmentPlan.inputType.let {
            if (null ==it) true
            else it != 1})

        this.inputDataType = if(hasInput){
            if (this.hasDoubleInput){
                ChannelInputType.Electromyography
            }else{
                ChannelInputType.Pressure
            }
        }else{
            ChannelInputType.None
        }
        // Example: steps of 300 s and 600 s give a total of 900 s.
        this.totalDuration = steps.sumOf { step -> step.duration }.seconds
    }

}
