/*
 * Shows a non-cancelable, transparent-background dialog that counts down whole seconds and then
 * dismisses itself. The companion show adds it through the FragmentManager and then suspends in
 * startCountdownDismiss. That method polls until the fragment is added, refreshes the UI through
 * updateUiState, writes the remaining seconds once per second, and dismisses in a finally block.
 * Subclasses extend updateUiState and can read isCountDowning, which is true only while the
 * countdown runs.
 */
package com.daltalix.postpartum.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.postpartum.databinding.DialogProgressControlBinding
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * 倒计时对话框
 */
open class CountdownDialog : DialogFragment() {

    companion object {
        private const val TAG = "CountdownDialog"

        /** 显示对话框，并开始计时 */
        suspend fun show(manager: FragmentManager) {
            val dialog = CountdownDialog()
            dialog.show(manager, TAG)
            // DialogFragment.show commits its transaction asynchronously, so the fragment is
            // usually not added yet; startCountdownDismiss waits for that, and the caller stays
            // suspended for the whole countdown.
            dialog.startCountdownDismiss()
        }
    }

    protected lateinit var binding: DialogProgressControlBinding
    protected var isCountDowning = false
        private set

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        LogCommon.d(TAG, "onCreateView: enter")

        binding = DialogProgressControlBinding.inflate(layoutInflater, container, container != null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is assigned in onCreateView, so updateUiState must not run before this point or
        // the lateinit access throws.
        updateUiState()
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart, so clearing its background here lets only the layout's own
        // drawing show.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** 更新界面状态 */
    @CallSuper
    protected open fun updateUiState() {
        /** 隐藏所有按钮 */
        binding.btnPauseResume.visibility = View.GONE
        binding.btnSkipStop.visibility = View.GONE

        /** 显示倒计时文本 */
        binding.tvCountdown.visibility = View.VISIBLE

        /** 避免点空白区域关闭对话框 */
        dialog?.setCancelable(false)
    }
    
    /** 开始倒计时 */
    suspend fun startCountdownDismiss(durationSec: Int = 3) {
        // The finally also runs when a delay throws on cancellation, so cancelling the caller's
        // coroutine still clears the flag and closes the dialog; the isAdded wait has no timeout
        // of its own.
        try {
            /** 等待对话框被添加到显示列表之中 */
            while (!isAdded) delay(1.milliseconds)

            /** 标记倒计时进行中 */
            isCountDowning = true
            LogCommon.d(TAG, "startCountdownDismiss: enter, duration=${durationSec}s.")

            /** 更新界面 */
            updateUiState()

            /** 执行倒计时 */
            repeat(durationSec) { index ->
                /** 仅在对话框仍显示时更新剩余秒数 */
                if (isAdded) binding.tvCountdown.text = (durationSec - index).toString()
                // With durationSec = 3 the text reads 3, 2, 1, each for one second; with 0 or
                // less, repeat runs no times and the dialog closes right after the UI update.
                delay(1.seconds)
            }
        } finally {
            /** 标记倒计时结束 */
            isCountDowning = false

            /** 关闭对话框 */
            LogCommon.d(TAG, "startCountdownDismiss: done. dismiss.")
            // The isAdded check skips an already removed dialog, and dismissAllowingStateLoss
            // avoids the exception a plain dismiss throws after state is saved.
            if (isAdded) dismissAllowingStateLoss()
        }
    }
}
