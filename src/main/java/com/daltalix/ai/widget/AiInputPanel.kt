/*
 * A chat input bar that switches between a text row and a hold-to-talk voice row, and reports user
 * actions through Listener. Text edits drive updateSendAndVoiceButton, which enables the send
 * button and collapses or expands the voice-switch container with a width animation. Touches on
 * the press-to-talk button run a small state machine kept in isVoiceRecording, isCancelingVoice
 * and voiceDownRawY: a press starts recording, moving past a vertical threshold toggles cancel,
 * and release finishes or cancels. The host calls setAnsweringState to turn the send button into a
 * stop button and to show a separate stop button in voice mode.
 */
package com.daltalix.ai.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.daltalix.ai.R
import com.daltalix.ai.databinding.ViewAiInputPanelBinding
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast

class AiInputPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onSendText(text: String)
        fun onStopAnswer()
        /**
         * Returning false rejects the press: the touch is still consumed, but no recording state
         * is entered, so the later move and up events are ignored.
         */
        fun onStartVoiceRecord(): Boolean
        fun onCancelVoiceRecord()
        fun onFinishVoiceRecord()
        /**
         * Has an empty default body, so implementers may leave it out.
         */
        fun onMoreBtnClick() {}
    }

    private val binding: ViewAiInputPanelBinding

    var listener: Listener? = null

    /**
     * Changed only through setAnsweringState. While true, the send button acts as stop and stays
     * enabled even when the text is empty.
     */
    private var isAnswering = false
    private var isVoiceRecording = false
    /**
     * True while the finger is far enough above the press point. On release it decides whether the
     * recording is cancelled or finished.
     */
    private var isCancelingVoice = false
    /**
     * Raw screen Y of the press that started recording, used as the reference point for the cancel
     * distance.
     */
    private var voiceDownRawY = 0f
    private val voiceSwitchExpandedWidth = dp2px(38f)
    /**
     * Kept so each show or hide call can cancel a running width animation before it starts its
     * own.
     */
    private var voiceSwitchAnimator: ValueAnimator? = null

    init {
        binding = ViewAiInputPanelBinding.inflate(LayoutInflater.from(context), this)
        initView()
    }

    private fun initView() {
        // Starts in text mode with the voice switch at full width and no animation, since the
        // field is empty at this point.
        showTextMode()
        renderVoiceIdleState()
        updateSendAndVoiceButton(false)
        updateVoiceStopButton()
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                updateSendAndVoiceButton(animated = true)
            }
        })

        // One button with two roles: it stops the answer while answering, and otherwise sends the
        // trimmed text. Blank text sends nothing.
        binding.btnSend.setOnClickListener {
            if (isAnswering) {
                listener?.onStopAnswer()
            } else {
                val content = binding.etInput.text?.toString()?.trim().orEmpty()
                if (content.isNotEmpty()) {
                    listener?.onSendText(content)
                }
            }
        }

        binding.btnStopAnswerVoice.setOnClickListener {
            if (isAnswering) {
                listener?.onStopAnswer()
            }
        }

        // The keyboard is hidden first so it does not stay up over the voice row.
        binding.switchVoice.setOnClickListener {
            hideKeyboard()
            showVoiceMode()
        }

        // Focus is requested before the soft input is shown, because the soft input needs a
        // focused field to attach to.
        binding.switchKeyboard.setOnClickListener {
            showTextMode()
            binding.etInput.requestFocus()
            showKeyboard()
        }

        binding.btnMore.setOnClickListener {
            if (!isAnswering) {
                listener?.onMoreBtnClick()
            }
        }

        // Every branch except unknown actions returns true, so this view keeps receiving the rest
        // of the gesture.
        binding.btnPressToTalk.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // With no listener set, the press counts as started.
                    val started = listener?.onStartVoiceRecord() ?: true
                    if (!started) {
                        return@setOnTouchListener true
                    }
                    voiceDownRawY = event.rawY
                    isVoiceRecording = true
                    isCancelingVoice = false
                    enterVoiceRecordingState()
                    true
                }

                MotionEvent.ACTION_MOVE -> {
                    if (!isVoiceRecording) {
                        return@setOnTouchListener true
                    }
                    val shouldCancel = isFingerMoveToCancel(event, voiceDownRawY)
                    updateVoiceCancelState(shouldCancel)
                    true
                }

                // Clearing isVoiceRecording first makes a repeated up or a later cancel a no-op.
                MotionEvent.ACTION_UP -> {
                    TimLog.i("thumb up in voice input panel")
                    if (!isVoiceRecording) {
                        return@setOnTouchListener true
                    }
                    isVoiceRecording = false
                    if (isCancelingVoice) {
                        exitVoiceRecordingState()
                        listener?.onCancelVoiceRecord()
                    } else {
                        exitVoiceRecordingState()
                        listener?.onFinishVoiceRecord()
                    }
                    isCancelingVoice = false
                    true
                }

                // The system cancelled the gesture, so any running recording is treated as
                // cancelled regardless of where the finger is.
                MotionEvent.ACTION_CANCEL -> {
                    if (isVoiceRecording) {
                        isVoiceRecording = false
                        isCancelingVoice = false
                        exitVoiceRecordingState()
                        listener?.onCancelVoiceRecord()
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * Blank or whitespace-only text counts as empty. In that case the voice switch is shown, and
     * send is enabled only while answering. Any visible character hides the switch.
     */
    private fun updateSendAndVoiceButton(animated: Boolean) {
        val isEmpty = binding.etInput.text.isNullOrBlank()
        binding.btnSend.isEnabled = isAnswering || !isEmpty
        if (!isEmpty) {
            hideVoiceSwitch(animated)
        } else {
            showVoiceSwitch(animated)
        }
    }

    /**
     * Skips the layout pass when the width already matches, so animator updates that repeat the
     * same value cost nothing.
     */
    private fun updateVoiceSwitchContainerWidth(width: Int) {
        val layoutParams = binding.switchVoiceContainer.layoutParams
        if (layoutParams.width == width) {
            return
        }
        layoutParams.width = width
        binding.switchVoiceContainer.layoutParams = layoutParams
    }

    private fun animateVoiceSwitchContainerWidth(
        fromWidth: Int,
        toWidth: Int,
        onEnd: (() -> Unit)? = null
    ) {
        if (fromWidth == toWidth) {
            updateVoiceSwitchContainerWidth(toWidth)
            onEnd?.invoke()
            return
        }
        // Replaces the stored animator. Both callers cancel the previous one before reaching this
        // point.
        voiceSwitchAnimator = ValueAnimator.ofInt(fromWidth, toWidth).apply {
            duration = 180L
            addUpdateListener { updateVoiceSwitchContainerWidth(it.animatedValue as Int) }
            addListener(object : Animator.AnimatorListener {
                // ValueAnimator calls onAnimationEnd after a cancel as well. This flag stops an
                // interrupted collapse from running onEnd and hiding the container after a show
                // has already begun.
                private var cancelled = false
                override fun onAnimationStart(animation: Animator) = Unit
                override fun onAnimationEnd(animation: Animator) {
                    if (!cancelled) onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                    cancelled = true
                }
                override fun onAnimationRepeat(animation: Animator) = Unit
            })
            start()
        }
    }

    /**
     * The field's start margin is reset to zero, as the switch takes that space.
     */
    private fun showVoiceSwitch(animated: Boolean) {
        voiceSwitchAnimator?.cancel()
        updateEditTextStartMargin(0)
        if (!animated) {
            binding.switchVoiceContainer.visibility = VISIBLE
            binding.switchVoice.visibility = VISIBLE
            binding.switchVoice.alpha = 1f
            updateVoiceSwitchContainerWidth(voiceSwitchExpandedWidth)
            return
        }
        binding.switchVoiceContainer.visibility = VISIBLE
        binding.switchVoice.visibility = VISIBLE
        binding.switchVoice.alpha = 1f
        // Negative special widths such as WRAP_CONTENT or MATCH_PARENT are read as 0, so the
        // container grows from nothing. For example, a width of -2 animates from 0 to
        // voiceSwitchExpandedWidth over 180 ms.
        val fromWidth = binding.switchVoiceContainer.layoutParams.width.takeIf { it > 0 } ?: 0
        animateVoiceSwitchContainerWidth(fromWidth, voiceSwitchExpandedWidth)
    }

    private fun hideVoiceSwitch(animated: Boolean) {
        voiceSwitchAnimator?.cancel()
        // Gives the field a 10dp start margin once the switch goes away.
        updateEditTextStartMargin(dp2px(10f))
        // When the container is already hidden, only its width is forced to 0 and no animation
        // runs.
        if (binding.switchVoiceContainer.visibility != VISIBLE) {
            updateVoiceSwitchContainerWidth(0)
            return
        }
        if (!animated) {
            updateVoiceSwitchContainerWidth(0)
            binding.switchVoiceContainer.visibility = GONE
            return
        }
        // Visibility becomes GONE only after the collapse completes, so the shrinking width stays
        // visible while it animates.
        animateVoiceSwitchContainerWidth(binding.switchVoiceContainer.layoutParams.width, 0) {
            binding.switchVoiceContainer.visibility = GONE
        }
    }

    /**
     * The button is shown only while answering, in voice mode, and not recording. In all other
     * cases it is gone.
     */
    private fun updateVoiceStopButton() {
        binding.btnStopAnswerVoice.visibility =
            if (isAnswering && binding.voiceInputLayout.visibility == VISIBLE && !isVoiceRecording) {
                VISIBLE
            } else {
                GONE
            }
    }

    private fun showTextMode() {
        binding.textInputLayout.visibility = VISIBLE
        binding.voiceInputLayout.visibility = GONE
        binding.tvVoiceHint.visibility = GONE
        updateVoiceStopButton()
    }

    private fun showVoiceMode() {
        binding.textInputLayout.visibility = GONE
        binding.voiceInputLayout.visibility = VISIBLE
        renderVoiceIdleState()
        updateVoiceStopButton()
    }

    /**
     * Restores the voice row to its look before a press. It also serves as the exit path after
     * recording.
     */
    private fun renderVoiceIdleState() {
        binding.btnPressToTalk.visibility = VISIBLE
        binding.switchKeyboard.visibility = VISIBLE
        binding.voiceWaveView.stopAnim()
        binding.voiceWaveView.visibility = INVISIBLE
        binding.tvVoiceHint.visibility = GONE
        binding.voiceInputLayout.setBackgroundResource(R.drawable.bg_voice_input_idle)
        updateVoiceStopButton()
    }

    /**
     * Sets the recording hint and background. While the finger moves, updateVoiceCancelState swaps
     * between these and the cancel variants.
     */
    private fun enterVoiceRecordingState() {
        binding.btnPressToTalk.visibility = INVISIBLE
        binding.switchKeyboard.visibility = INVISIBLE
        binding.btnStopAnswerVoice.visibility = GONE
        binding.voiceWaveView.visibility = VISIBLE
        binding.voiceWaveView.startAnim()
        binding.tvVoiceHint.visibility = VISIBLE
        binding.tvVoiceHint.text = "松开发送，上滑取消"
        binding.voiceInputLayout.setBackgroundResource(R.mipmap.bg_voice_input_recording)
    }

    private fun exitVoiceRecordingState() {
        renderVoiceIdleState()
    }

    /**
     * Returns early when the state is unchanged, so move events touch the hint and background only
     * when the finger crosses the threshold.
     */
    private fun updateVoiceCancelState(canCancel: Boolean) {
        if (isCancelingVoice == canCancel) {
            return
        }
        isCancelingVoice = canCancel
        if (canCancel) {
            binding.tvVoiceHint.text = "松开取消"
            binding.voiceInputLayout.setBackgroundResource(R.mipmap.bg_voice_input_cancel)
        } else {
            binding.tvVoiceHint.text = "松开发送，上滑取消"
            binding.voiceInputLayout.setBackgroundResource(R.mipmap.bg_voice_input_recording)
        }
    }

    /**
     * Screen Y grows downward, so an upward move gives a positive difference. At density 3, 60dp
     * is 180px: pressing at rawY 1500 and moving to 1300 gives 200, which cancels, while moving to
     * 1400 gives 100, which does not. Moving back below the threshold returns to send.
     */
    private fun isFingerMoveToCancel(event: MotionEvent, downRawY: Float): Boolean {
        val cancelHeight = dp2px(60f)
        return (downRawY - event.rawY) >= cancelHeight
    }

    /**
     * Any exception, such as the context not being an Activity, is swallowed so the switch to
     * voice mode still goes ahead.
     */
    private fun hideKeyboard() {
        try {
            KeyboardUtils.hideSoftInput((context as Activity).window)
        } catch (_: Exception) {
        }
    }

    private fun showKeyboard() {
        KeyboardUtils.showSoftInput(binding.etInput)
    }

    fun getInputText(): String {
        return binding.etInput.text?.toString().orEmpty()
    }

    /**
     * Places the cursor at the end and refreshes the buttons without animation.
     */
    fun setInputText(text: String) {
        binding.etInput.setText(text)
        binding.etInput.setSelection(binding.etInput.text?.length ?: 0)
        updateSendAndVoiceButton(false)
    }

    fun clearInput() {
        binding.etInput.setText("")
        updateSendAndVoiceButton(false)
    }

    /**
     * Sets the send icon and enabled state first. Then updateSendAndVoiceButton and
     * updateVoiceStopButton bring the voice switch and the voice-mode stop button in line with the
     * new state.
     */
    fun setAnsweringState(isAnswering: Boolean) {
        this.isAnswering = isAnswering
        if (isAnswering) {
            binding.btnSend.setImageResource(R.mipmap.ic_ai_theme_stop_answer)
            binding.btnSend.isEnabled = true
        } else {
            binding.btnSend.setImageResource(R.drawable.selector_ai_ic_send_enable)
            binding.btnSend.isEnabled = !binding.etInput.text.isNullOrBlank()
        }
        updateSendAndVoiceButton(false)
        updateVoiceStopButton()
    }

    /**
     * Only shows the toast; the host decides when a recognition result counts as empty.
     */
    fun showVoiceRecognizeEmptyToast() {
        toast("你好像没说话哦")
    }

    /**
     * Expects the field to sit in a RelativeLayout; with any other parent this cast throws.
     */
    private fun updateEditTextStartMargin(marginStart: Int) {
        val layoutParams = binding.etInput.layoutParams as RelativeLayout.LayoutParams
        if (layoutParams.marginStart == marginStart) {
            return
        }
        layoutParams.marginStart = marginStart
        binding.etInput.layoutParams = layoutParams
    }

    fun showMoreButton(show: Boolean) {
        binding.btnMore.visibility = if (show) VISIBLE else GONE
    }
}
