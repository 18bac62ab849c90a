/*
 * A bottom sheet that walks one voice-mood recording through three panel states (idle, recording,
 * processing), while audio capture, upload and navigation stay with the host through callback
 * properties. The host opens it with show, which reuses any sheet already under TAG, and then
 * moves it on with companion helpers that look the sheet up by tag and do nothing when it is
 * absent. Tapping the mic asks for RECORD_AUDIO and then starts a coroutine timer that ticks once
 * a second. A user stop, reaching 300 seconds, or closing the panel reports back through
 * onStopRecord or onCancelRecord. renderState sets panelState together with layout visibility, and
 * onDestroyView clears all session state and the keep-screen-on flag.
 */
package com.daltalix.ai.agent.mental

import android.Manifest
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.ai.R
import com.daltalix.ai.databinding.DialogEmotionPanelBinding
import com.daltalix.common.dialog.RefreshMessageDialog
import com.daltalix.common.ext.getDp
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class EmotionPanelBottomSheet : BottomSheetDialogFragment() {

    private var _binding: DialogEmotionPanelBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws, so
     * code that may run late checks _binding or isAdded first.
     */
    private val binding get() = _binding!!

    /**
     * Gates every transition: startRecording runs only from Idle, and both stop paths run only
     * from Recording, so repeated taps or a late timer tick do nothing.
     */
    private var panelState = PanelState.Idle
    /**
     * Whole seconds since recording began, recomputed from the clock on each tick rather than
     * incremented.
     */
    private var recordSeconds = 0
    private var timerJob: Job? = null
    private var processAnimator: ObjectAnimator? = null
    private var pendingRecordId: String? = null
    /**
     * Kept so that startProcessAnim can close the exit-confirmation dialog once processing begins.
     */
    private var currentCancelDialog: RefreshMessageDialog? = null

    var onStartRecord: (() -> Unit)? = null
    /**
     * When shouldUpload is true the sheet stays in Recording until the host calls showProcessing
     * or resetToIdle; when it is false the sheet resets itself right after the call.
     */
    var onStopRecord: ((shouldUpload: Boolean, duration: Int) -> Unit)? = null
    var onCancelRecord: (() -> Unit)? = null
    var onNavigateToResult: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        const val TAG = "EmotionPanelBottomSheet"
        private const val MAX_RECORD_SECONDS = 300
        private const val MIN_VALID_RECORD_SECONDS = 15
        /**
         * Leaves a five-second countdown window, 295 to 299, before the 300-second auto stop.
         */
        private const val WARNING_START_SECONDS = 295

        fun show(fragmentManager: FragmentManager, block: (EmotionPanelBottomSheet) -> Unit) {
            // Applies the block before show, so callbacks are set before any view exists.
            val existed = fragmentManager.findFragmentByTag(TAG) as? EmotionPanelBottomSheet
            // Only one sheet per manager; a second call applies its block, with its callbacks,
            // to the existing sheet and returns.
            if (existed != null) {
                block(existed)
                return
            }
            EmotionPanelBottomSheet().also(block).show(fragmentManager, TAG)
        }

        fun showProcessing(fragmentManager: FragmentManager) {
            find(fragmentManager)?.showProcessingInternal()
        }

        fun resetToIdle(fragmentManager: FragmentManager) {
            find(fragmentManager)?.resetToIdleInternal()
        }

        fun dismissSuccess(fragmentManager: FragmentManager) {
            find(fragmentManager)?.dismissSuccessInternal()
        }

        fun notifyNavigateToResult(fragmentManager: FragmentManager) {
            find(fragmentManager)?.notifyNavigateInternal()
        }

        fun setPendingRecordId(fragmentManager: FragmentManager, recordId: String?) {
            find(fragmentManager)?.setPendingRecordIdInternal(recordId)
        }

        fun getPendingRecordId(fragmentManager: FragmentManager): String? {
            return find(fragmentManager)?.getPendingRecordIdInternal()
        }

        fun isProcessing(fragmentManager: FragmentManager): Boolean {
            // Returns false both when no sheet is found and when the sheet is in another state.
            return find(fragmentManager)?.isProcessingInternal() == true
        }

        private fun find(fragmentManager: FragmentManager): EmotionPanelBottomSheet? {
            return fragmentManager.findFragmentByTag(TAG) as? EmotionPanelBottomSheet
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        // Runs once the sheet view exists: it opens fully expanded, cannot be dragged down or
        // collapsed, and sizes to its content.
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            ) ?: return@setOnShowListener
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false

            val layoutParams = bottomSheet.layoutParams
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bottomSheet.layoutParams = layoutParams
        }
        return dialog
    }

    override fun getTheme(): Int {
        return R.style.Theme_EmotionBottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogEmotionPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        // Every new view starts in Idle, whatever fields remain from an earlier view.
        resetToIdleInternal()
        // Screen stays on while the panel has a view; onDestroyView clears the flag.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private val descList = listOf(
        "想一想今天，有没有哪段时光让你格外舍不得忘记？说说你想起那段时间的感受吧～",
        "今天有没有一件小事，让你忍不住放慢了脚步？说说你那一刻的心情吧～",
        "有没有那么一个时刻，让你忽然觉得心里暖暖的？就从这份温暖的感觉聊起吧～",
        "今天有没有一件小事，触动到了你的内心深处？说说你当时的感觉吧～",
        "有没有那么一瞬间，让你心里有点不一样的感觉？就从那个不一样的感觉说起吧～",
        "今天有没有一个画面，总是出现在你的脑海里？说说你想起这个画面的感受吧～",
        "想一想今天，有没有哪一刻让你印象特别深刻？说说你心里的感受吧～",
    )

    private fun initView() {
        // A fresh random prompt is chosen each time the view is created.
        binding.tvDesc.text = descList.random()
        binding.ivClose.setOnClickListener {
            closePanel()
        }

        binding.ivStartMic.setOnClickListener {
            val ctx = activity ?: return@setOnClickListener
            // With permission already held, recording starts at once; otherwise it starts from the
            // grant callback only.
            if (!XXPermissions.isGranted(ctx, Manifest.permission.RECORD_AUDIO)) {
                val permissions = listOf(Manifest.permission.RECORD_AUDIO)
                XXPermissions.with(ctx)
                    .permission(*permissions.toTypedArray())
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            if (allGranted) {
                                startRecording()
                            } else {
                                "请先开启麦克风权限".toast()
                            }
                        }

                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // After a permanent denial, the tip offers the system permission page,
                            // because the request dialog will not show again.
                            if (doNotAskAgain) {
                                simpleSecondsTips(
                                    ctx,
                                    "未开启麦克风权限, 请到设置中手动授予权限"
                                ) { XXPermissions.startPermissionActivity(ctx, permissions) }
                            } else {
                                "请先开启麦克风权限".toast()
                            }
                        }
                    })
            } else {
                startRecording()
            }

        }
        binding.clStopContainer.setOnClickListener {
            stopRecordingByUser()
        }
        binding.ivWave.apply {
            // Loops only frames 31 to 58 of the wave animation.
            setMinAndMaxFrame(31, 58)
            repeatCount = LottieDrawable.INFINITE
        }
    }

    private fun startRecording() {
        if (panelState != PanelState.Idle) return
        recordSeconds = 0
        pendingRecordId = null
        renderState(PanelState.Recording)
        onStartRecord?.invoke()
        timerJob?.cancel()
        // Tied to the view lifecycle, so the loop stops when the view is destroyed.
        timerJob = viewLifecycleOwner.lifecycleScope.launch {
            val startRealtime = SystemClock.elapsedRealtime()
            while (true) {
                val elapsedRealtime = SystemClock.elapsedRealtime()
                // Elapsed time comes from elapsedRealtime, so delay drift does not build up; for
                // example 15,980 ms gives 15.
                recordSeconds = ((elapsedRealtime - startRealtime) / 1000L).toInt()
                updateRecordingUi()
                // The check runs after the UI update, so 05:00 shows before the auto stop.
                if (recordSeconds >= MAX_RECORD_SECONDS) {
                    stopRecordingAuto()
                    break
                }
                delay(1000L)
            }
        }
    }

    private fun stopRecordingByUser() {
        if (panelState != PanelState.Recording) return
        timerJob?.cancel()
        // For example, 14 seconds gives false and the panel returns to Idle; 15 seconds gives
        // true.
        val shouldUpload = recordSeconds >= MIN_VALID_RECORD_SECONDS
        onStopRecord?.invoke(shouldUpload, recordSeconds)
        if (!shouldUpload) {
            resetToIdleInternal()
        }
    }

    private fun stopRecordingAuto() {
        if (panelState != PanelState.Recording) return
        timerJob?.cancel()
        // Clamps the reported duration to exactly 300 even if the tick landed a little later.
        recordSeconds = MAX_RECORD_SECONDS
        onStopRecord?.invoke(true, recordSeconds)

    }

    private fun closePanel() {

        when (panelState) {
            PanelState.Recording -> {
                // Short recordings cannot be saved anyway, so they are cancelled and closed
                // without asking.
                if (recordSeconds < MIN_VALID_RECORD_SECONDS) {
                    timerJob?.cancel()
                    onCancelRecord?.invoke()
                    onCloseClick?.invoke()
                    dismissAllowingStateLoss()
                    return
                }

                // The left button only closes the dialog and recording continues; the right one
                // cancels the recording and closes the sheet.
                currentCancelDialog = RefreshMessageDialog()
                    .setTitle("温馨提示")
                    .setMessage("是否退出此次记录？")
                    .isCancelable(false)
                    .setLeftBtn { dialog ->
                        dialog.dismiss()
                        currentCancelDialog?.dismissAllowingStateLoss()
                    }
                    .setRightBtn { dialog ->
                        dialog.dismiss()
                        currentCancelDialog?.dismissAllowingStateLoss()

                        timerJob?.cancel()
                        onCancelRecord?.invoke()
                        onCloseClick?.invoke()
                        dismissAllowingStateLoss()
                    }
                currentCancelDialog?.show(parentFragmentManager, "MessageDialog")
                return
            }

            // Closing during processing shows the saved toast and does not fire onCancelRecord.
            PanelState.Processing -> {
                timerJob?.cancel()
                if (isAdded) {
                    "记录已存入心情日志".toast()
                }
            }

            else -> {
                timerJob?.cancel()
            }
        }
        onCloseClick?.invoke()
        dismissAllowingStateLoss()
    }

    private fun renderState(state: PanelState) {
        panelState = state
        // Exactly one of the three layouts is visible at a time.
        binding.layoutIdle.isVisible = state == PanelState.Idle
        binding.layoutRecording.isVisible = state == PanelState.Recording
        binding.layoutProcessing.isVisible = state == PanelState.Processing

        when (state) {
            PanelState.Recording -> {
                // Back presses and outside taps cannot dismiss the sheet mid-session; only the
                // close icon can.
                isCancelable = false
                stopProcessAnim()
                binding.tvTitle.text = "正在聆听..."
                updateRecordingUi()
            }

            PanelState.Processing -> {
                isCancelable = false
                binding.tvTitle.text = " "
                startProcessAnim()
            }

            PanelState.Idle -> {
                isCancelable = true
                stopProcessAnim()
                binding.tvTitle.text = "说说此刻心情"
            }
        }
    }

    private fun updateRecordingUi() {
        binding.tvRecordTime.text = formatSeconds(recordSeconds)
        when {
            // For example, at 297 seconds remain is 3; from 15 to 294 seconds the tip is hidden.
            recordSeconds in WARNING_START_SECONDS until MAX_RECORD_SECONDS -> {
                binding.tvRecordTip.isVisible = true
                val remain = MAX_RECORD_SECONDS - recordSeconds
                binding.tvRecordTip.text = "录音将在${remain}s后提交"
            }

            recordSeconds < MIN_VALID_RECORD_SECONDS -> {
                binding.tvRecordTip.isVisible = true
                binding.tvRecordTip.text = "录音需满15秒才能保存分析哦~"
            }

            else -> {
                binding.tvRecordTip.isVisible = false
            }
        }
    }

    /**
     * Also reached from the companion resetToIdle and after a too-short user stop.
     */
    private fun resetToIdleInternal() {
        timerJob?.cancel()
        timerJob = null
        recordSeconds = 0
        pendingRecordId = null
        renderState(PanelState.Idle)
    }

    private fun dismissSuccessInternal() {
        if (!isAdded) return
        dismissAllowingStateLoss()
    }

    private fun showProcessingInternal() {
        // The host may call this after the view is gone, so it returns early instead of touching
        // binding.
        if (!isAdded || _binding == null) return
        timerJob?.cancel()
        renderState(PanelState.Processing)
    }

    private fun notifyNavigateInternal() {
        onNavigateToResult?.invoke()
    }

    private fun setPendingRecordIdInternal(recordId: String?) {
        pendingRecordId = recordId
    }

    private fun getPendingRecordIdInternal(): String? {
        return pendingRecordId
    }

    private fun isProcessingInternal(): Boolean {
        // A sheet that is no longer attached never counts as processing.
        return isAdded && panelState == PanelState.Processing
    }

    override fun onDestroyView() {
        timerJob?.cancel()
        timerJob = null
        stopProcessAnim()
        recordSeconds = 0
        pendingRecordId = null
        panelState = PanelState.Idle
        _binding = null
        // The flag is cleared before super, while requireActivity still holds.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        super.onDestroyView()
    }

    private fun formatSeconds(seconds: Int): String {
        // For example, 125 seconds formats as "02:05"; a fixed locale keeps ASCII digits.
        return "%02d:%02d".format(Locale.CHINA, seconds / 60, seconds % 60)
    }

    private fun startProcessAnim() {
        // Removes the exit confirmation so a recording already in processing cannot be cancelled
        // through it.
        currentCancelDialog?.dismiss()
        // Posted so that the height is measured before it is used as the pivot, which rotates the
        // line about its bottom-left corner.
        binding.flProcessLine.post {
            binding.flProcessLine.pivotX = 0f
            binding.flProcessLine.pivotY = binding.flProcessLine.height.toFloat()
            val offset = getDp(2)
            binding.ivProcessLine.translationX = -offset.toFloat()
            binding.ivProcessLine.translationY = offset.toFloat()
            // Avoids starting a second animator when processing is rendered again.
            if (processAnimator?.isRunning == true) return@post
            processAnimator = ObjectAnimator.ofFloat(
                binding.flProcessLine,
                View.ROTATION,
                0f, 360f
            ).apply {
                duration = 1800L
                repeatCount = ObjectAnimator.INFINITE
                interpolator = LinearInterpolator()
            }
            processAnimator?.start()
        }
    }

    private fun stopProcessAnim() {
        processAnimator?.cancel()
        processAnimator = null
        // Rotation is reset so the line is level when processing is shown the next time.
        binding.flProcessLine.rotation = 0f
    }
}
