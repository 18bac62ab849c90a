/*
 * Base for biofeedback training steps: it builds a time-based training template when constructed
 * and keeps it moving with the step's timer, while subclasses collect live A and B channel
 * readings. On each tick from the base worker, it checks the template at the elapsed second for
 * voice guidance and publishes any new tip through a state flow. Lifecycle overrides turn device
 * collection on and off around the base worker's resume, pause and stop. When saving, it returns
 * copies of the template and both channels, plus the peak and baseline indicators from the args.
 */
package com.daltalix.care.domain.treatment.worker

import android.util.Log
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.R
import com.daltalix.postpartum.bean.DataPoint
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.treatment.TreatmentCore
import com.daltalix.postpartum.treatment.bean.BiofeedbackArgs
import com.daltalix.postpartum.treatment.bean.ChannelInputType
import com.daltalix.postpartum.treatment.bean.KegelTemplates
import com.daltalix.postpartum.treatment.bean.TreatmentBiofeedbackPlan
import com.daltalix.postpartum.treatment.bean.TreatmentStep
import com.daltalix.postpartum.utils.SoundPlayer
import com.daltalix.postpartum.utils.VoiceBiofeedbackUtil
import com.daltalix.postpartum.utils.toDataPoints
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * 生物反馈相关的训练都需要用到
 * 此类中维护训练的模板，同时模板会自己随着时间走动
 * 可用于辅助校验实时的AB通道值是否符合模板
 */
abstract class BaseBiofeedbackTrainingWorker(
    val args: BiofeedbackArgs,
    core: TreatmentCore,
    treatmentStep: TreatmentStep,
    parentScope: CoroutineContext
) : BaseTreatmentWorker(core, treatmentStep, parentScope) {
    companion object {
        private const val TAG = "BaseBiofeedbackTraining"

        private const val ERROR_LIMIT = 0.5f
    }

    /**
     * A通道设备当前的数值
     */
    var latestRawDataA: Float = 0f
        /**
         * Only this class and its subclasses can write this value, so they can record each sample
         * as it arrives.
         */
        protected set

    /**
     * B通道设备当前的数值
     */
    var latestRawDataB: Float = 0f
        protected set

    /**
     * 训练模板，例如提肛5分钟，可调用 [KegelTemplates.genKegelTemplate]
     */
    val template: List<DataPoint>

    /**
     * A通道采集的数据
     */
    val channelA =  Collections.synchronizedList(mutableListOf<DataPoint>())

    /**
     * B通道采集的数据
     */
    val channelB =  Collections.synchronizedList(mutableListOf<DataPoint>())

    /**
     * 0 means no tip yet; the tick collector only ever writes non-zero ids here.
     */
    private val _tipText = MutableStateFlow<Int>(0)

    /**
     * 当前提示语的资源id，当此语句更新时，view上将会更新该tip语句。
     */
    val tipText = _tipText.asStateFlow()

    protected fun setTipText(id: Int) {
        _tipText.value = id
    }

    init {
        val planDetail = treatmentSubPlan.detail

        val duration = treatmentStep.duration.toFloat()
        // A plan detail of type TreatmentBiofeedbackPlan supplies its own points, which are
        // stretched over the step duration; any other detail falls back to the default Kegel
        // template for the same duration.
        template = if (planDetail is TreatmentBiofeedbackPlan) {
            //来自服务器的模板
            KegelTemplates.genKegelTemplate(args, planDetail.points.toDataPoints().toMutableList(), duration)
        } else {
            //生成默认的模板
            KegelTemplates.genKegelTemplate(args, duration)
        }
        Log.d(TAG, "init: template.size=${template.size}")
        // The collector runs in treatmentScope, so it lives as long as that scope and checks the
        // template again on every tick.
        treatmentScope.launch {
            tickEvent.collect {
                //根据自己计时器的已用秒数检查是否有语音引导
                val now = elapsedTotalSeconds
                val tipId = VoiceBiofeedbackUtil.checkAndPlayVoice(
                    template,
                    now,
                    core.context
                ) { title, value ->
                    //当前如果是生物反馈的页面，应该要说点什么到页面上
                    val context = core.context
                    // Title and value reach the screen only when the context is the treatment
                    // activity itself; in any other context they are dropped.
                    if (context is TreatmentActivity) {
                        context.setPreTop(title, value)
                    }
                }
                // A zero id means no guidance fired at this second, so the previous tip stays on
                // screen.
                if (tipId != 0) {
                    setTipText(tipId)
                }
            }
        }
    }

    /**
     * 尝试开始数据采集
     */
    protected fun tryStartCollect() {
        // The call is launched rather than awaited, so callers are not blocked, and a failure is
        // only logged, not thrown.
        treatmentScope.launch {
            try {
                LogCommon.d(">>>>>ps","----开始采集----tryStartCollect----")
                switchCollect(true)
            } catch (e: Throwable) {
                Log.w(TAG, "tryStartCollect: Failed to start collect.", e)
            }
        }
    }

    /**
     * 停止数据采集
     */
    private fun stopCollect() {
        // Because this is launched, pause and stop move on to the base worker before collection
        // has actually been switched off.
        treatmentScope.launch {
            try {
                switchCollect(false)
            } catch (e: Throwable) {
                Log.w(TAG, "stop: Failed to stop receive data.", e)
            }
        }
    }

    override suspend fun playStartPrompt() {
        // Collection starts before the start prompt plays, so samples can arrive while the voice
        // is playing.
        tryStartCollect()
        SoundPlayer.play(
            core.context,
            R.raw.voice_start_kegel,
            R.string.voice_start_kegel
        )
    }

    override suspend fun resume() {
        LogCommon.d(">>>>>ps","----开始采集------resume---")
        // Unlike pause, this awaits the switch, so a failure reaches the caller; the 300 ms delay
        // gives collection time to restart before the timer resumes.
        switchCollect(true)
        delay(300L)
        super.resume()
    }

    override suspend fun pause() {
        stopCollect()
        super.pause()
    }

    override suspend fun stop() {
        stopCollect()
        super.stop()
    }

    /**
     * Copies are saved so that samples arriving later do not change the saved lists; callers rely
     * on the order: template, then A, then B.
     */
    override fun savePoints(): List<List<DataPoint>> {
        return listOf(
            template.toMutableList(),
            channelA.toMutableList(),
            channelB.toMutableList()
        )
    }

    override fun saveKeyIndicators(): Map<String, Float> {
        val maxRateKey: String
        val baseLineKey: String
        // Electromyography input saves maxEmg and baseEmg; every other input type saves
        // maxPressure and basePressure.
        if (args.inputType == ChannelInputType.Electromyography) {
            maxRateKey = "maxEmg"
            baseLineKey = "baseEmg"
        } else {
            maxRateKey = "maxPressure"
            baseLineKey = "basePressure"
        }
        return mutableMapOf(
            maxRateKey to args.maxStrength,
            baseLineKey to args.baseline
        )
    }

    /**
     * 是否采集设备的数据
     *
     * @param isEnabled 为true时开始采集，为false时停止采集
     */
    protected abstract suspend fun switchCollect(isEnabled: Boolean)
}
