/*
 * Runs the EMG-triggered electrical stimulation screen. It wires the parent activity's sound, end
 * and pause buttons, draws the worker's channel data and threshold, and shows an intensity dialog
 * while stimulation is active. After the view is created, a guide dialog appears and a lazy job
 * begins a five-second countdown. Whichever comes first, the dialog's confirm button or the end of
 * the countdown, calls startWorker. startWorker cancels the countdown, starts the worker, and then
 * redraws on every tick event through updateViews.
 */
package com.daltalix.care.feature.postpartum.treatment.ets

import android.annotation.SuppressLint
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.daltalix.care.domain.treatment.worker.EmgTriggerStimWorker
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.R
import com.daltalix.postpartum.databinding.FragmentEmgTriggeredStimBinding
import com.daltalix.postpartum.treatment.fragmentitem.BaseTreatmentFragment
import com.daltalix.postpartum.utils.SoundPlayer
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * <pre>
 * 肌电触发电刺激治疗Fragment
 * </pre>
 *
 * @see EmgTriggerStimWorker
 */
class EmgTriggeredStimFragment : BaseTreatmentFragment<FragmentEmgTriggeredStimBinding>(
    FragmentEmgTriggeredStimBinding::inflate
) {
    companion object {
        private const val TAG = "ETSFragment"
    }

    /**
     * An unchecked cast: it throws if the base class's worker is of another type.
     */
    val etsWorker: EmgTriggerStimWorker get() = worker as EmgTriggerStimWorker

    /** es控制面板 */
    private var esController: EsControllerDialog? = null

    /** 引导弹窗 */
    private val dialogGuide = BasicsTipsDialog()

    override fun FragmentEmgTriggeredStimBinding.initDataVB() {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no core, nothing is set up: no layout, no guide dialog and no countdown.
        if (core == null) return
        Log.d(TAG, "onViewCreated: Init")

        // 重设置父Activity的治疗控制布局
        mainActivity.setEmgTriggeredStimulationLayout((etsWorker.treatmentStep.subPlan?.name ?: "") + getCurrentStepTotal()) { btnVoice, btnEnd, btnPause, tvVoice ->
			LogCommon.d(">>>>","是否播放："+  SoundPlayer.isPlayBgm +" ")

			// The button's state mirrors the global sound flag when the layout is set up.
			btnVoice.isSelected =  SoundPlayer.isPlayBgm
			btnVoice.setOnClickListener {
				btnVoice.isSelected = !SoundPlayer.isPlayBgm
				tvVoice.text = if (btnVoice.isSelected) {
					"声音"
				} else {
					"静音"
				}
				SoundPlayer.isPlayBgm = !SoundPlayer.isPlayBgm
			}
            btnEnd.setOnClickListener { mainActivity.onBackPressed() }
            btnPause.setOnClickListener { launchCatch { pause() } }
        }

        // 初始化控件事件
        binding.let { vb ->
            vb.root.setEmgGuideIvisGone(false)
            // The chart is given the worker's channelA list itself, and each updateChart call
            // redraws from it.
            vb.root.dataLine.points = etsWorker.channelA
            vb.root.setOnChartClicked { showProgressControlDialog() }
            vb.root.setThresholdControlIsEnable(true)
            // Dragging the threshold line writes the new value straight into the worker.
            vb.root.setOnUserChangeThreshold { etsWorker.threshold = it }

            updateViews()
        }

        // 设置引导弹窗
        dialogGuide.setTitles("")
            .isCancelable(false)
            .setContents("您可以通过上下拖拽阈值线来改变触发放电的阈值")
            .setBottomTitles("已知晓")
            .setConfirm { startWorker() }
            .show(childFragmentManager, "basicsCloseDialogGuide")
        // Starts the five-second countdown only after the guide dialog is shown.
        startWorkerJob.start()
    }

    /** 延时5秒后自动启动 */
    val startWorkerJob: Job = lifecycleScope.launch(Dispatchers.IO, start = CoroutineStart.LAZY) {
        delay(5*1000)
        startWorker()
    }
    /** 启动计时器 */
    fun startWorker(){
        // Cancelling here means a confirm click stops the pending timeout from starting the worker
        // a second time.
        startWorkerJob.cancel()
        lifecycleScope.launch(Dispatchers.Main) {
            dialogGuide.dismiss()
            binding.root.setEmgGuideIvisGone(true)
            etsWorker.isInterceptAutoStart = false
            // initStart subscribes to ticks only after start() has returned.
            launchCatch { etsWorker.start().also { initStart() } }
        }
    }

    fun initStart(){
        launchCollect { worker.tickEvent.collect { updateViews() } }
    }

    override fun onDestroy() {
        closeEsController()
        super.onDestroy()
    }

    /** 显示阴道压力值和腹壁肌电值 */
    @SuppressLint("StringFormatMatches")
    internal fun updateViews() {
        binding.root.let { vb ->
            // 更新生物反馈
            etsWorker.channelA.lastOrNull()?.value?.let {
                vb.setChartLastValueText(
                    String.format(
                        Locale.getDefault(),
                        vb.context.getString(
                            if (it < 0) R.string.chart_view_biofeedback_last_value_intensity
                            else R.string.chart_view_biofeedback_last_value_pelvic_floor_emg
                        ), abs(it)
                    )
                )
            }
            // 更新进度条
            vb.setProgress(worker.elapsed, worker.duration)

            // 设置滑动
            vb.slidingWindow(worker.elapsedTotalSeconds)

            // 设置触发当值
            vb.setThreshold(
                etsWorker.threshold,
                when {
                    // Trigger waiting is checked first, so it wins over an active stimulation.
                    etsWorker.isTriggerWaiting -> vb.context.getString(R.string.fragment_emg_triggered_stim_text_threshold_shrink)
                    etsWorker.isEsWorking -> vb.context.getString(R.string.fragment_emg_triggered_stim_text_threshold_stimulating)
                    else -> vb.context.getString(R.string.fragment_emg_triggered_stim_text_threshold_relax)
                }, etsWorker.isTriggerWaiting
            )
            // 显示/关闭电刺激控制器
            when {
                // This runs on every tick, so the controller closes as soon as the worker stops or
                // stimulation ends.
                etsWorker.isRunning && etsWorker.isEsWorking -> showEsController()
                else -> closeEsController()
            }
            vb.updateChart()
            etsWorker.channelB.lastOrNull()?.value?.let { binding.root.setAbdominalEmg(it) }
        }
    }

    /** 显示电刺激控制器 */
    private fun showEsController() {
        // True when there is no controller or it is not visible; a fresh dialog is built then.
        // Otherwise only the shown intensity is synced.
        if (esController?.isVisible != true) {
            esController = EsControllerDialog().also { dlg ->
                etsWorker.etsPlan.apply { dlg.timeScale = (workTime + rstTime + rstTime).toInt() }
                dlg.intensity = etsWorker.intensity
                dlg.minIntensity = etsWorker.minIntensity
                dlg.maxIntensity = etsWorker.maxIntensity
                dlg.onUserChangeIntensity = ::onUserChangeIntensity
                dlg.onUserClose = ::onUserCloseEsController
                dlg.show(parentFragmentManager, "es_controller")
            }
        }else{
            esController?.intensity = etsWorker.intensity
        }

    }

    /** 关闭电刺激控制器 */
    private fun closeEsController() {
        // Clearing the reference lets the next showEsController build a new dialog. Dismissing
        // with state loss avoids an exception after the state has been saved.
        esController?.also {
            it.dismissAllowingStateLoss()
            esController = null
        }
    }


    /**
     * 用户修改强度
     * @param offset Float 强度变化量
     * **/
    internal fun onUserChangeIntensity(offset: Float) {
        // The offset is added to the current intensity, so 10 + 0.5 requests 10.5; no min or max
        // check is done here.
        launchCatch { etsWorker.setIntensity(etsWorker.intensity + offset) }
    }

    /** 用户关闭电刺激 */
    internal fun onUserCloseEsController() {
        // Stopping goes through the worker, and the dialog closes on a later tick once isEsWorking
        // is false.
        launchCatch { etsWorker.userStopEs() }
    }
}
