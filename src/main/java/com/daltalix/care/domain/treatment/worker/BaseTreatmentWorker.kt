package com.daltalix.care.domain.treatment.worker

import android.util.Log
import androidx.annotation.CallSuper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.treatment.bean.TreatmentSubPlan
import com.daltalix.postpartum.utils.EventFlow
import com.daltalix.postpartum.utils.Stopwatch
import kotlin.coroutines.CoroutineContext
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * 治疗进程控制器
 */
abstract class BaseTreatmentWorker(
    val core: TreatmentCore,
    val treatmentStep: TreatmentStep,
    parentScope: CoroutineContext,
) {
    companion object {
        private const val TAG = "BaseTreatmentWorker"
    }
    open var isInterceptAutoStart = false

    private var timerJob: Job? = null

    /**
     * Sub plan of the treatment step.
     */
    val treatmentSubPlan: TreatmentSubPlan = treatmentStep.subPlan!!

    /**
     * Scope for the treatment worker.
     */
    protected val treatmentScope = CoroutineScope(parentScope)

    private val _tickEvent: MutableSharedFlow<Unit> = EventFlow<Unit>()

    /**
     * Flow of the tick event. Emitted on every timer tick and on pause.
     */
    val tickEvent: SharedFlow<Unit> = _tickEvent.asSharedFlow()

    private val stopwatch = Stopwatch()

    /**
     * Total duration of the treatment process.
     */
    val duration = treatmentStep.duration.seconds

    private val _isPaused = MutableStateFlow(false)
    val isPaused = _isPaused as StateFlow<Boolean>

    /**
     * Elapsed time of the treatment process.
     */
    val elapsed
        get() = stopwatch.elapsed()

    /**
     * Elapsed time of the treatment process in seconds.
     */
    val elapsedTotalSeconds
        get() = stopwatch.elapsedTotalSeconds()

    /**
     * Remaining time of the treatment process.
     */
    val remaining
        get() = duration - elapsed

    protected fun tick() {
        _tickEvent.tryEmit(Unit)
    }

    val isRunning: Boolean get() = stopwatch.isRunning

    /**
     * A remaining time of exactly zero is not a timeout. For example, with a 60 s duration, 60.05
     * s elapsed times out but 60 s does not.
     */
    fun isTimeout(): Boolean = remaining.isNegative()

    private fun startTimer() {
        stopwatch.start()
        timerJob = treatmentScope.launch {
            timerHandler()
        }
    }

    private fun stopTimer() {
        stopwatch.stop()
        timerJob?.cancel()
        timerJob = null
    }

    private suspend fun timerHandler() {
        // Ticks about every 100 ms, roughly ten per second, until the stopwatch stops or the time
        // runs out.
        while (isRunning && !isTimeout()) {
            tick()
            delay(100.milliseconds)
        }
        // Final tick so observers see the end state, since the loop exits before ticking it.
        tick()
        // Stop runs in a new coroutine because stop() cancels timerJob, which is this coroutine;
        // calling it inline would cancel stop() partway. Skipped if a pause already stopped the
        // stopwatch.
        if (isRunning && isTimeout()) {
            treatmentScope.launch {
                stop()
            }
        }
    }

    open suspend fun playStartPrompt() = Unit

    /**
     * Called at every time when the treatment is resumed.
     *
     * @throws Exception
     */
    open fun ensureRequirements() {
        if (core.device == null) throw Exception("Device is not connected.")
    }

    /**
     * Start treatment process.
     */
    open suspend fun start() {
        LogCommon.d(">>>>>ps","----开始 继续---------")
        Log.d(TAG, "start: enter")
        // An intercepted start skips the prompt and core.startTreatment() as well as the timer.
        if (isInterceptAutoStart){
            return
        }


        try {
            // A failed prompt is only logged, so the treatment still starts.
            playStartPrompt()
        } catch (e: Throwable) {
            Log.w(TAG, "start: Failed to play start prompt.", e)
        }
        core.startTreatment()
        try {
            resume()
        } catch (e: Throwable) {
            // If a requirement fails, the worker is left paused, so observers see isPaused true
            // and a tick.
            pause()
            Log.w(TAG, "start: Failed to resume.", e)
        }
    }

    /**
     * Resume treatment process.
     */
    @CallSuper
    open suspend fun resume() {
        Log.d(TAG, "resume: enter")
        // Checked before the timer starts, so a throw leaves the stopwatch stopped.
        ensureRequirements()
        startTimer()
        _isPaused.value = false
    }

    /**
     * Pause treatment process.
     */
    @CallSuper
    open suspend fun pause() {
        Log.d(TAG, "pause: enter")
        stopTimer()
        _isPaused.value = true
        // The timer loop was just cancelled, so this tick is the only notice of the pause.
        tick()
    }

    /**
     * Stop treatment process.
     */
    open suspend fun stop() {
        LogCommon.d(">>>>>","-------执行了----stop()")
        Log.d(TAG, "stop: enter, stop timer.")
        stopTimer()
        // start the next step if the time is up
        if (isTimeout()) {
            Log.d(TAG, "stop: try start the next step due to timeout")
            core.startNextStep()
        }
    }

    /**
     * Save the points of the treatment process.
     */
    abstract fun savePoints(): List<List<DataPoint>>

    /**
     * Save the key indicators of the treatment process.
     */
    abstract fun saveKeyIndicators(): Map<String, Float>
}
