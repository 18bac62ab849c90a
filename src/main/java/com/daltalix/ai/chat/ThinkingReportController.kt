/*
 * Drives a chat answer card that either plays a staged "thinking" animation or shows a finished
 * health report built from the item's JSON content. play chooses the path: a complete item goes
 * straight to reportFinish, while an incomplete one starts a coroutine that reveals rows two to
 * four at 800 ms intervals. Each reveal grows the content container with a height animation, and
 * the spinning dot passes from the previous row to the new one. The dotAnimators map is the shared
 * state that keeps start and stop rotation paired per dot view.
 */
package com.daltalix.ai.chat

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.google.gson.Gson
import com.daltalix.account.AccountHelper
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.databinding.AiChatItemAnswerThinkingReportBinding
import com.daltalix.ai.report.AiHealthReportRiskLevel
import com.daltalix.ai.report.bean.HealthAssessmentResponse
import com.daltalix.common.utils.log.TimLog

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThinkingReportController(
    private val binding: AiChatItemAnswerThinkingReportBinding,
    private val item: SessionDetailResult
) {
    /**
     * Keyed by dot view; an entry exists only while that dot's infinite rotation is running, so
     * startRotate can skip duplicates and stopRotate can find the animator to cancel.
     */
    private val dotAnimators = mutableMapOf<ImageView, ObjectAnimator>()

    init {
        TimLog.i("thinking report controller init")
    }

    /**
     * The scope owns the sequence: step2 runs at about 800 ms, step3 at 1600 ms and step4 at 2400
     * ms. Cancelling the scope interrupts whichever delay is pending and skips the remaining
     * steps.
     */
    fun play(scope: CoroutineScope) {
        if (item.isComplete) {
            reportFinish()
            return
        }
        initState()
        scope.launch {
            delay(800)
            step2()
            delay(800)
            step3()
            delay(800)
            step4()
            // The fourth dot spins until the report is complete or the scope ends.
            try {
                // This loop only reads item.isComplete. It exits when the flag becomes true or the
                // coroutine is cancelled, and either way the finally block stops the fourth dot.
                while (!item.isComplete) delay(800)
            } finally {
                stopRotate(binding.forthDot)
            }
        }
    }

    /**
     * reset hides rows two to four first, so the container's current height covers only the first
     * row when later reveals measure their growth.
     */
    private fun initState() {
        reset()
        setActiveState(binding.firstDot, binding.firstText)
    }

    private fun step2() {
        showNextRow(binding.secondRow) {
            setInactiveState(binding.firstDot, binding.firstText)
            setActiveState(binding.secondDot, binding.secondText)
        }
    }

    private fun step3() {
        // If pregnancyInfo is null, week is null and the template inserts the word null into the
        // text.
        val week = AccountHelper.pregnancyInfo?.week
        // The text is set before showNextRow so that the measured height includes this row's final
        // wording.
        binding.thirdText.text = "正在结合孕周（${week}周）进行风险评估…"
        showNextRow(binding.thirdRow) {
            setInactiveState(binding.secondDot, binding.secondText)
            setActiveState(binding.thirdDot, binding.thirdText)
        }
    }

    private fun step4() {
        showNextRow(binding.forthRow) {
            setInactiveState(binding.thirdDot, binding.thirdText)
            setActiveState(binding.forthDot, binding.forthText)
        }
    }

    private fun reset() {
        binding.deepThinkIcon.visibility = View.VISIBLE
        binding.deepThinkTitle.text = "深度思考中..."
        binding.reportContent.visibility = View.GONE
        binding.thinkingContent.visibility = View.VISIBLE
        binding.secondRow.visibility = View.GONE
        binding.thirdRow.visibility = View.GONE
        binding.forthRow.visibility = View.GONE
    }

    /**
     * On any exception, such as malformed JSON, the item is marked complete and only the title
     * changes. The thinking rows keep whatever visibility they had.
     */
    private fun reportFinish() {
        val data: HealthAssessmentResponse
        try {
            data = Gson().fromJson(item.content, HealthAssessmentResponse::class.java)
            val riskLevel = data.overallAssessment?.riskLevel
            val assessment = AiHealthReportRiskLevel.fromName(riskLevel)
                ?: AiHealthReportRiskLevel.GOOD // default
            binding.aiHealthReportRiskLevel.text = assessment.displayText
            binding.aiHealthReportRiskLevel.setTextColor(getColor(assessment.textColorRes))
            binding.aiHealthReportRiskLevelIcon.setImageResource(assessment.iconRes)
            binding.aiHealthReportSummary.text = data.overallAssessment?.summary
            binding.deepThinkIcon.visibility = View.GONE
            binding.deepThinkTitle.text = "健康报告已生成"
            // INVISIBLE rather than GONE keeps the thinking content's space in the layout.
            binding.thinkingContent.visibility = View.INVISIBLE
            binding.reportContent.visibility = View.VISIBLE
        } catch (e: Exception) {
            item.isComplete = true
            binding.deepThinkTitle.text = "生成失败, 请重试"
            TimLog.e("report finish error: ${e.message}")
        }
    }

    /**
     * Records the current height, applies the row and dot change, and measures the natural height
     * at the fixed width with unbounded height. It then animates from the old height to the new
     * one over 250 ms. For example, 120 px to 180 px sets the height each frame and requests
     * layout, then restores WRAP_CONTENT at the end.
     */
    private fun showNextRow(row: View, onBefore: () -> Unit) {
        val content = binding.contentContainer
        val originHeight = content.height
        row.visibility = View.VISIBLE
        onBefore()
        content.measure(
            View.MeasureSpec.makeMeasureSpec(content.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.UNSPECIFIED
        )
        val finalHeight = content.measuredHeight
        // Pinning the old height before the next layout pass keeps the container from jumping
        // straight to its full height.
        content.layoutParams.height = originHeight

        ValueAnimator.ofInt(originHeight, finalHeight).apply {
            duration = 250
            interpolator = FastOutSlowInInterpolator()
            addUpdateListener {
                val layoutParams = content.layoutParams
                layoutParams.height = it.animatedValue as Int
                content.requestLayout()
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    content.layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
            start()
        }
    }

    private fun setActiveState(image: ImageView, text: TextView) {
        image.setImageResource(com.daltalix.common.R.mipmap.ic_ai_health_report_thinking_dot)
        startRotate(image)
        text.setTypeface(text.typeface, Typeface.BOLD)
        text.setTextColor(COLOR_ACTIVE)
    }

    private fun setInactiveState(image: ImageView, text: TextView) {
        stopRotate(image)
        image.setImageResource(com.daltalix.common.R.mipmap.ic_ai_health_report_think_finish_dot)
        text.setTypeface(text.typeface, Typeface.NORMAL)
        text.setTextColor(COLOR_INACTIVE)
    }

    private fun startRotate(icon: ImageView) {
        if (dotAnimators.containsKey(icon)) return

        // One turn every 800 ms, repeating without end. The linear interpolator keeps the speed
        // constant across the turn boundary.
        val animator = ObjectAnimator.ofFloat(icon, View.ROTATION, 0f, 360f).apply {
            duration = 800
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }
        animator.start()
        dotAnimators[icon] = animator
    }

    private fun stopRotate(icon: ImageView) {
        // remove returns null for a dot that isn't spinning, so a second stop has no effect.
        // Resetting rotation leaves the finished icon upright.
        dotAnimators.remove(icon)?.apply {
            cancel()
            icon.rotation = 0f
        }
    }

    /**
     * Resolves colour resources through the root view's context.
     */
    private fun getColor(@ColorRes id: Int) = ContextCompat.getColor(binding.root.context, id)

    companion object {
        private val COLOR_ACTIVE = Color.parseColor("#333333")
        private val COLOR_INACTIVE = Color.parseColor("#666666")
    }
}
