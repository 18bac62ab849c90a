/*
 * Draws a ring gauge with three centred lines of text: a large value, a recommendation above it
 * and a unit label below it. The ring has a flat background circle and a gradient arc whose length
 * is progress over max of a full turn. Geometry is worked out once in onMeasure and reused by
 * onDraw and the touch code, so a measure pass must come before drawing. Progress changes come
 * from setProgress, which animates on a worker thread, from setProgressSync, or from dragging on
 * the ring when that is enabled. All three clamp through checkProgress into 0..max.
 */
package com.daltalix.fhrinstruments.homehealth.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.SweepGradient
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.graphics.toColorInt
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.sp2px
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ProgressBarView : View {
    companion object {
        private const val ARC_FULL_DEGREE = 360
    }

    private var width = 0
    private var height = 0
    private var circleRectF: RectF? = null

    private var STROKE_WIDTH = 0 // 画笔宽度
    private var circleRadius = 0 // 圆弧半径 （注意，这里是圆弧半径

    private var max = 100f
    private var centerX = 0
    private var centerY = 0
    private var progress = 50f
    private var progressPaintBg = Paint()
    private var progressPaint = Paint()

    private var isDragging = false
    /**
     * Off by default; until setDraggingEnabled(true) is called, onTouchEvent passes events on to
     * View.
     */
    private var draggingEnabled = false
    private var textPaint: Paint? = null
    private var thumbPaint: Paint? = null

    private var textKcal = ""
    var displayValue = ""

    var recommendCalories = ""

    /**
     * Unlike setDisplay, this also sets the unit label drawn under the value.
     */
    fun setTextKcal(textKcal: String, value: String,recommendCalories: String) {
        this.textKcal = textKcal
        this.displayValue = value
        this.recommendCalories = recommendCalories
        invalidate()
    }

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        progressPaintBg.isAntiAlias = true
        progressPaintBg.style = Paint.Style.FILL
        progressPaint.isAntiAlias = true
        progressPaint.style = Paint.Style.FILL
        textPaint = Paint().apply {
            color = Color.parseColor("#333333")
            isAntiAlias = true
        }
        thumbPaint = Paint().apply { this.isAntiAlias = true }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Both stay non-zero after the first measure, so later measure passes skip the
        // recalculation and size changes do not move the ring.
        if (width != 0 && height != 0) {
            return
        }
        width = measuredWidth
        height = measuredHeight
        // Example: a 300x200 view gives radius 100 and stroke 10, then radius 90 for the stroke's
        // centre line. The stroke's outer edge therefore sits at 95, inside the half-height of
        // 100, and the arc box spans x 60..240 and y 10..190.
        circleRadius = ((Math.min(width, height) / 2).toDouble()).toInt()
        // 画笔宽度，即圆环的厚度
        STROKE_WIDTH =
            (circleRadius / 10).toInt() //圆弧半径的1/10，圆的直径的1/20, width是当前view的宽度
        circleRadius -= STROKE_WIDTH
        centerX = width / 2
        centerY = height / 2 // 获取圆心的y坐标
        // 圆弧，指定左上角、右下角坐标
        circleRectF = RectF()
        circleRectF!!.left = (centerX - circleRadius).toFloat() // 左上角x
        circleRectF!!.top = (centerY - circleRadius).toFloat() // 左上角y
        circleRectF!!.right = (centerX + circleRadius).toFloat() // 右下角x
        circleRectF!!.bottom = (centerY + circleRadius).toFloat() // 右下角y
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Sweep is the progress share of 360 degrees; progress 50 of max 100 gives 180, half the
        // ring.
        val sweepAngle = progress / max * ARC_FULL_DEGREE
        // processAllBg is parsed on every draw, so it must stay a colour string that
        // Color.parseColor accepts.
        progressPaintBg.color = Color.parseColor(processAllBg)
        progressPaintBg.strokeWidth = 0f
        var xDegreeOffset = 0.0 // 两个端点偏移的角度
        var yDegreeOffset = 0.0 // 两个端点偏移的角度
        xDegreeOffset = (STROKE_WIDTH.toDouble() / 2f) * sin(0.0)
        yDegreeOffset = (STROKE_WIDTH.toDouble() / 2f) * cos(0.0)
        // 画笔1，画整个的背景圆弧
        progressPaintBg.strokeWidth = STROKE_WIDTH.toFloat()
        progressPaintBg.style = Paint.Style.STROKE
        canvas.drawArc(
            circleRectF!!,
            -90 + 0f,
            ARC_FULL_DEGREE + 0f,
            false,
            progressPaintBg
        )

        // 画笔2，画用户需要展示的进度，带渐变色
        progressPaint.strokeCap = Paint.Cap.ROUND
        progressPaint.strokeWidth = STROKE_WIDTH.toFloat()
        progressPaint.style = Paint.Style.STROKE

        // 颜色渲染
        val sweepGradient = SweepGradient(
            centerX.toFloat(), centerY.toFloat(),
            colors,
            null
        )
        // SweepGradient starts its colours at the positive x axis (3 o'clock); the -90 rotation
        // moves that start to 12 o'clock, where the arcs begin.
        val gradientMatrix = Matrix()
        gradientMatrix.setRotate(
            -90f,
            centerX.toFloat(),
            centerY.toFloat()
        ) // 这里的颜色渐变方向和要画的圆弧起始位置不一样，比如现在的-90对应的绿色和黄色的交界处，那么就旋转画笔，让两者保持一致
        sweepGradient.setLocalMatrix(gradientMatrix)
        progressPaint.shader = sweepGradient
        // The progress arc starts at -86 degrees, just clockwise of the background's -90 start,
        // and has round caps on both ends.
        canvas.drawArc(
            circleRectF!!,
            -86f,
            sweepAngle,
            false,
            progressPaint
        )

        //绘制中间文字
        val xKcal = displayValue
        var textX = 0f
        var textY = 0f
        var textWidth = 0f
        var textHeight = 0f
        textPaint!!.textSize = sp2px(34f).toFloat()
        textX = textPaint!!.measureText(xKcal)
        // The height of the digit 8 stands in for the value's height, so adding half of it to
        // centerY centres the big value vertically. It is also kept as textHeight to place the
        // other two lines.
        textPaint!!.getTextBounds("8", 0, 1, textBounds)
        textY = textBounds.height().toFloat()
        if (xKcal.startsWith("1")) {
            val spaceWidth = textPaint!!.measureText("1")
        }
        textPaint!!.color = Color.parseColor("#333333")
        canvas.drawText(
            xKcal,
            centerX - textX / 2, centerY + textY / 2, textPaint!!
        )

        textHeight = textY

        textX = 0f
        textY = 0f
        //draw recommend calories
        textPaint!!.color = Color.parseColor("#333333")
        textPaint!!.textSize = sp2px(11f).toFloat()
        textX = textPaint!!.measureText(this.recommendCalories)


        //draw recommend calories text
        canvas.drawText(this.recommendCalories, centerX - textX / 2, centerY - textHeight / 2 - 10f.dp2px() ,textPaint!!)


        // 设置字体权重为加粗（自定义粗细）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The bold typeface stays on textPaint after this draw, so from the next onDraw on the
            // value and the recommendation are drawn bold as well.
            textPaint?.typeface = Typeface.Builder("sans-serif")
                .setWeight(700) // 自定义粗细（100-900，700为标准粗体）
                .build()
        }

        //draw kcal
        textPaint?.textSize = sp2px(10f).toFloat()
        textWidth = textPaint?.measureText(textKcal) ?: 0f
        textPaint?.getTextBounds(textKcal, 0, textKcal.length, textBounds)
        val kcalHeight = textBounds.height().toFloat()
        textPaint?.color = Color.parseColor("#333333")
        // The unit label's baseline lies below the centre by half the digit height, plus its own
        // measured height, plus 5dp, which puts it under the big value.
        canvas.drawText(textKcal,centerX - textWidth / 2,centerY + textHeight / 2 + kcalHeight + 5f.dp2px(),textPaint!!)
    }

    private val textBounds = Rect()

    // 渐变颜色
    private val colors = intArrayOf(
        "#FDCFCF".toColorInt(),
        "#FF5F99".toColorInt(),
    )
    var processAllBg = "#F5F6FA"
    var processBg = "#FF5F99"


    /**
     * With dragging on, every event is consumed. A down on the ring jumps progress to the touched
     * angle, and moves keep updating it while they stay on the ring. Leaving the ring ends the
     * drag until the next down.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!draggingEnabled) return super.onTouchEvent(event)
        val x = event.x
        val y = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (checkOnArc(x, y)) {
                    val downDegree = calDegreeByPosition(x, y)
                    // Example: a touch straight right of the centre is 90 degrees, so with max 100
                    // progress becomes 25.
                    setProgressSync((downDegree / ARC_FULL_DEGREE) * max)
                    isDragging = true
                }
            }

            MotionEvent.ACTION_MOVE -> {
                if (isDragging) {
                    if (checkOnArc(x, y)) {
                        val movedDegree = calDegreeByPosition(x, y)
                        setProgressSync((movedDegree / ARC_FULL_DEGREE) * max)
                    } else {
                        isDragging = false
                    }
                }
            }

            MotionEvent.ACTION_UP -> isDragging = false
            else -> {}
        }
        return true
    }

    /**
     * 计算两个坐标的距离
     * @param x1
     * @param y1
     * @param x2
     * @param y2
     * @return 距离
     */
    private fun calDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val xDis = x1 - x2
        val yDis = y1 - y2
        return sqrt((xDis * xDis + yDis * yDis).toDouble()).toFloat()
    }

    /**
     * 检查当前坐标是否在那段弧内
     * @param currentX 当前手指触摸点x坐标
     * @param currentY 当前手指触摸点y坐标
     * @return
     */
    private fun checkOnArc(currentX: Float, currentY: Float): Boolean {
        // The accepted band is five stroke widths either side of the arc radius; with radius 90
        // and stroke 10 that means distances strictly between 40 and 140.
        val distance = calDistance(currentX, currentY, centerX.toFloat(), centerY.toFloat())
        val degree = calDegreeByPosition(currentX, currentY)
        return (distance > circleRadius - STROKE_WIDTH * 5 && distance < circleRadius + STROKE_WIDTH * 5 // 圆环内圈小于手指触摸点到圆心距离 && // 大圆环外侧大于手指触摸点到圆心距离
                && degree >= -8 && degree <= 360 + 8) // 这里允许了一定的误差，可以touch到-8或者368度的位置上，但是其实只能是0-360之间的
    }

    /**
     * 根据当前的坐标点计算出角度
     * @param currentX 当前手指触摸点x坐标
     * @param currentY 当前手指触摸点y坐标
     * @return 根据当前的点的坐标，求出角度
     */
    private fun calDegreeByPosition(currentX: Float, currentY: Float): Float {
        // 计算角度
        var result = 0f
        // 下面完全是圆心作为中心点的计算逻辑
        result = (Math.atan(((centerX - currentX) * 1.0f / (currentY - centerY)).toDouble())
            / Math.PI * 180).toFloat()
        // tan计算出来的角度范围是-90到90度之间的，下面按所在区域修正
        if (currentY >= centerY) {
            // 这时候是角度小于270度，大于90度的情况
            result += 180f
        } else if (currentY < centerY && currentX < centerX) {
            // 这时候是角度大于270度的情况
            result += 360f
        }
        result -= (0).toFloat()
        // The angle runs clockwise from 12 o'clock to match the arc start. Right of the centre
        // gives 90, straight below gives 180, left gives 270, and the upper left lands in
        // 270..360.
        return result
    }

    fun setMax(max: Int) {
        this.max = max.toFloat()
        invalidate()
    }

    fun setDisplay(value: String, recommendCalories: String) {
        this.displayValue = value
        this.recommendCalories = recommendCalories
        invalidate()
    }

    fun setProgress(progress: Float) {
        var progress = progress
        progress = checkProgress(progress)
        val clamped = progress
        // The animation runs on its own thread for 100 steps of 20 ms, about two seconds, and
        // redraws through postInvalidate because it is off the UI thread. Going from 0 to 60, each
        // step adds 0.6.
        Thread {
            var i = 1
            val start = this@ProgressBarView.progress
            while (i < 101) {
                this@ProgressBarView.progress = start + (clamped - start) * (i * 1.0f / 100)
                postInvalidate()
                SystemClock.sleep(20)
                i++
            }
        }.start()
    }

    /**
     * Sets progress at once with no animation; the touch handler uses this so the arc follows the
     * finger.
     */
    fun setProgressSync(progress: Float) {
        this.progress = checkProgress(progress)
        invalidate()
    }

    private fun checkProgress(progress: Float): Float {
        var progress = progress
        // Clamps into 0..max: -5 becomes 0, and 120 with max 100 becomes 100.
        progress = if (progress < 0) {
            0f
        } else if (progress > max) {
            max
        } else {
            progress
        }
        return progress
    }

    fun setDraggingEnabled(draggingEnabled: Boolean) {
        this.draggingEnabled = draggingEnabled
    }
}
