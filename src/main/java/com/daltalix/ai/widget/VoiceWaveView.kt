/*
 * Draws a row of rounded vertical bars centred in the view, and between startAnim and stopAnim
 * moves them to new random heights every 180 ms. loopAnim chains ValueAnimators: each interpolates
 * barHeights from their current values toward a fresh random target and, when it ends while
 * isAnimating is still true, starts the next round. onDraw only reads barHeights. Detaching from
 * the window stops the loop and drops the bars back to their minimum height.
 */
package com.daltalix.ai.widget

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import com.daltalix.common.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.random.Random

class VoiceWaveView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = resources.getColor(R.color.color_333333,context.theme)
        style = Paint.Style.FILL
    }

    // 可调参数
    private var barCount = 24
    /**
     * Sizes are kept in pixels, converted from dp with the display density at construction.
     */
    private var barWidth = dp(2f)
    private var barGap = dp(4f)
    private var minBarHeight = dp(6f)
    private var maxBarHeight = dp(24f)
    private var barRadius = dp(1f)

    // 当前每根柱子的高度
    private var barHeights = FloatArray(barCount) { minBarHeight }

    private var animator: ValueAnimator? = null
    private var isAnimating = false

    /**
     * Ends the animator chain so it stops invalidating a view that is no longer attached.
     */
    override fun onDetachedFromWindow() {
        stopAnim()
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Desired width fits every bar and gap: 24 bars of 2 dp plus 23 gaps of 4 dp is 48 + 92 =
        // 140 dp, plus horizontal padding. Desired height is the tallest bar plus vertical
        // padding.
        val desiredWidth = (paddingLeft + paddingRight + barCount * barWidth + (barCount - 1) * barGap).toInt()
        val desiredHeight = (paddingTop + paddingBottom + maxBarHeight).toInt()

        val realWidth = resolveSize(desiredWidth, widthMeasureSpec)
        val realHeight = resolveSize(desiredHeight, heightMeasureSpec)

        setMeasuredDimension(realWidth, realHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val contentWidth = width - paddingLeft - paddingRight
        val totalWidth = barCount * barWidth + (barCount - 1) * barGap
        // The bar group is centred horizontally inside the padding and each bar is centred
        // vertically on the view's midline.
        var startX = paddingLeft + (contentWidth - totalWidth) / 2f
        val centerY = height / 2f

        for (i in 0 until barCount) {
            // Never drawn shorter than minBarHeight, whatever the array holds.
            val h = barHeights[i].coerceAtLeast(minBarHeight)
            val top = centerY - h / 2f
            val bottom = centerY + h / 2f
            val right = startX + barWidth

            canvas.drawRoundRect(
                startX,
                top,
                right,
                bottom,
                barRadius,
                barRadius,
                barPaint
            )

            startX += barWidth + barGap
        }
    }

    fun startAnim() {
        // Calls made while running are ignored, so only one animator chain exists at a time.
        if (isAnimating) return
        isAnimating = true
        loopAnim()
    }

    fun stopAnim() {
        // The flag is cleared before cancel because ValueAnimator.cancel also fires
        // onAnimationEnd, and that callback must see false so it does not start another round.
        isAnimating = false
        animator?.cancel()
        animator = null

        // 归位到最小高度
        for (i in barHeights.indices) {
            barHeights[i] = minBarHeight
        }
        invalidate()
    }

    private fun loopAnim() {
        if (!isAnimating) return

        // Starting from a clone of the current heights lets each round continue from where the
        // last one stopped, while the update listener overwrites barHeights.
        val startHeights = barHeights.clone()
        val targetHeights = createRandomTargetHeights()

        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 180L
            interpolator = LinearInterpolator()

            addUpdateListener { anim ->
                val fraction = anim.animatedValue as Float
                for (i in barHeights.indices) {
                    barHeights[i] = lerp(startHeights[i], targetHeights[i], fraction)
                }
                invalidate()
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    if (isAnimating) {
                        loopAnim()
                    }
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            start()
        }
    }

    /**
     * 生成一轮随机目标高度：
     * 每轮都重新随机，所以动画和样式都会随机变化；
     * 再叠加一点中间偏高的基础权重，避免完全像“乱碎片”
     */
    private fun createRandomTargetHeights(): FloatArray {
        val heights = FloatArray(barCount)
        // E.g. with 24 bars, center is 11.5: bar 0 is 11.5 away and gets weight 1 − 0.45 = 0.55,
        // while bars 11 and 12 are 0.5 away and get about 0.98. max with 1 avoids dividing by zero
        // when there is a single bar.
        val center = (barCount - 1) / 2f
        val maxDistance = max(center, 1f)

        for (i in 0 until barCount) {
            // 中心更容易高，两边更容易矮
            val distance = abs(i - center)
            val shapeWeight = (1f - distance / maxDistance * 0.45f)

            // 每根柱子再加一个随机扰动
            val random = Random.nextFloat().coerceIn(0.2f, 1f)

            val rawHeight = minBarHeight + (maxBarHeight - minBarHeight) * random * shapeWeight
            heights[i] = rawHeight.coerceIn(minBarHeight, maxBarHeight)
        }

        return heights
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    private fun lerp(start: Float, end: Float, fraction: Float): Float {
        return start + (end - start) * fraction
    }
}
