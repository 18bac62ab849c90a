/*
 * Draws a circular progress ring: a full track in one colour and a round-capped arc in another
 * that sweeps clockwise from the top, with three centred lines of text (a large value, a caption
 * above it and a unit label below). onMeasure computes the centre, radius, stroke width and arc
 * rectangle once, and both onDraw and the touch maths reuse them. setProgress animates toward a
 * new value on a worker thread, while setProgressSync sets the value at once; both clamp it into
 * 0..max. When dragging is enabled, a touch on the ring is turned into a progress value from its
 * angle.
 */
package com.daltalix.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import com.daltalix.common.R
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.ext.sp2px
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class ProgressBarCommonView : View {
    /**
     * Radius to the middle of the stroke: onMeasure starts from half the smaller side and
     * subtracts one stroke width, so the stroke stays inside the view.
     */
    private var circleRadius = 0
    private var centerX = 0
    private var centerY = 0
    private lateinit var circleRectF: RectF
    private var STROKE_WIDTH = 0
    /**
     * Both are floats, so progress / max in onDraw is a real ratio; the defaults draw a half ring.
     */
    private var max = 100F
    private var progress = 50F


    private var progressPaintBg: Paint = Paint()
    private var progressPaint: Paint = Paint()

    companion object{
        private const val ARC_FULL_DEGREE = 360
    }

    private var textKcal = ""
    private val colors = intArrayOf(
        Color.parseColor("#FDCFCF"),
        Color.parseColor("#FF5F99")
    )

    constructor(context: Context) : super(context){
        init(null, null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(attrs, null)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle){
        init(attrs, defStyle)
    }

    fun setTextKcal(textKcal:String, value:String, recommendCalories:String){
        this.textKcal = textKcal
        displayValue = value
        this.recommendCalories = recommendCalories
        invalidate()
    }

    private lateinit var textPaint: Paint
    var displayValue = ""
    var recommendCalories = ""
    private val textBounds: Rect = Rect()

    /**
     * Track and arc colours; when the view is inflated with attrs, the progressBgColor and
     * progressColor attributes replace these defaults.
     */
    var processAllBg = getColorExt(R.color.gray1)
    var processBarColor = getColorExt(R.color.theme_color_pink)

    private lateinit var thumbPaint: Paint

    private var isDragging = false
    /**
     * Off by default; while false, onTouchEvent hands every event to View and progress changes
     * only through the setters.
     */
    private var draggingEnabled = false

    private var width: Int = 0
    private var height: Int = 0

    /**
     * Runs from every constructor; attributes are read only when attrs is non-null, and a null
     * defStyle becomes 0. Stroke, colour and size are set per frame in onDraw.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int?) {
        attrs?.let {
            // Load attributes
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.ProgressBarCommonView, defStyle ?: 0, 0
            )

            processBarColor = a.getColor(R.styleable.ProgressBarCommonView_progressColor, getColorExt(R.color.theme_color_pink))
            processAllBg = a.getColor(R.styleable.ProgressBarCommonView_progressBgColor, getColorExt(R.color.gray1))
        }
        progressPaintBg.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        progressPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        textPaint = Paint().apply {
            color = Color.parseColor("#333333")
            isAntiAlias = true
        }

        thumbPaint = Paint().apply {
            isAntiAlias = true
        }
    }


    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Geometry comes from the first measurement with both sides non-zero and is then kept.
        // Example: 300x200 gives radius 100 and stroke 10, so the radius becomes 90, the centre
        // (150,100) and the arc rectangle (60,10) to (240,190).
        if (width != 0 && height != 0) {
            return
        }
        width = measuredWidth
        height = measuredHeight
        circleRadius = (Math.min(width.toDouble(), height.toDouble()) / 2).toInt()
        STROKE_WIDTH = circleRadius / 10
        circleRadius -= STROKE_WIDTH
        centerX = width / 2
        centerY = height / 2
        circleRectF = RectF()
        circleRectF.left = (centerX - circleRadius).toFloat()
        circleRectF.top = (centerY - circleRadius).toFloat()
        circleRectF.right = (centerX + circleRadius).toFloat()
        circleRectF.bottom = (centerY + circleRadius).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Sweep in degrees: progress 50 of max 100 gives 180, a half ring.
        val progressAngle = (progress / max) * ARC_FULL_DEGREE

        progressPaintBg.color = processAllBg
        progressPaintBg.strokeWidth = 0f
        val angle = 0.0
        val startStrokeX = (centerX + circleRadius * sin(angle)).toFloat()
        val startStrokeY = (centerY - circleRadius * cos(angle)).toFloat()

        progressPaintBg.strokeWidth = STROKE_WIDTH.toFloat()
        progressPaintBg.style = Paint.Style.STROKE
        // Full track starting at -90 degrees, the top of the circle.
        canvas.drawArc(circleRectF, -90f, ARC_FULL_DEGREE.toFloat(), false, progressPaintBg)


        progressPaint.apply {
            strokeCap = Paint.Cap.ROUND
            strokeWidth = STROKE_WIDTH.toFloat()
            style = Paint.Style.STROKE
            color = processBarColor
        }
        // The arc starts at -86 degrees, four degrees clockwise past the top; the round caps
        // extend each end by half the stroke width.
        canvas.drawArc(circleRectF,-86f,progressAngle, false, progressPaint)

        val text = displayValue
        val textSize = sp2px(34f)
        textPaint.textSize= textSize
        val textWidth = textPaint.measureText(text)

        // The height of the digit 8 at 34sp serves as a fixed anchor: the value's baseline sits
        // half of it below the centre whatever digits the value holds.
        textPaint.getTextBounds("8", 0, 1, textBounds)
        val textHeightHalf = textBounds.height().toFloat()

        if (text.startsWith("1")){
            textPaint.measureText("1")
        }

        textPaint.color = Color.parseColor("#333333")
        canvas.drawText(text, centerX.toFloat() - textWidth / 2, centerY.toFloat() + textHeightHalf /2, textPaint)

        textPaint.color = Color.parseColor("#333333")
        textPaint.textSize = sp2px(11f)
        val textWidthSubName = textPaint.measureText(recommendCalories)
        // The caption's baseline sits half a digit height above the centre, then 10dp higher.
        canvas.drawText(recommendCalories, centerX.toFloat() - textWidthSubName / 2, centerY.toFloat() - textHeightHalf / 2 - dp2px(10f),textPaint)

        // Bold is set on the shared textPaint after the caption is drawn, so only the unit label
        // is bold in this frame, but the paint keeps it for later frames.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            textPaint.typeface = Typeface.Builder("sans-serif")
                .setWeight(700).build()
        }

        textPaint.textSize= sp2px(10f)
        val textSub = textKcal
        val textWidth2 = textPaint.measureText(textSub ?: "")
        // The unit label's own bounds height plus 5dp places its baseline below the value's
        // baseline.
        textPaint.getTextBounds(textSub, 0, textSub.length, textBounds)
        val textHeightHalf2 = textBounds.height().toFloat()

        textPaint.color = Color.parseColor("#333333")
        canvas.drawText(textSub, centerX.toFloat() - textWidth2 / 2, centerY.toFloat() + textHeightHalf /2 + textHeightHalf2 + dp2px(5f),
            textPaint)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With dragging on, every event is consumed by returning true, so the move and up events
        // keep arriving after the down.
        if (!draggingEnabled) {
            return super.onTouchEvent(event)
        }
        val currentX = event.x
        val currentY = event.y
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (checkOnArc(currentX, currentY)) {
                    // The angle is measured from straight below, so adding 180 makes the top 0,
                    // matching the arc. Example with max 100: a point level with the centre on the
                    // left gives 90, (90+180)%360=270, and 270/360*100=75.
                    setProgressSync((calDegreeByPosition(currentX, currentY) + 180) % 360 / 360 * max)
                    isDragging = true
                }
            }
            MotionEvent.ACTION_MOVE -> if (isDragging) {
                if (checkOnArc(currentX, currentY)) {
                    setProgressSync((calDegreeByPosition(currentX, currentY) + 180) % 360 / 360 * max)
                } else {
                    // Leaving the ring band ends the drag; the finger must go down on the ring
                    // again to resume.
                    isDragging = false
                }
            }
            MotionEvent.ACTION_UP -> isDragging = false
        }
        return true
    }

    private fun calDistance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        return sqrt(((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)).toDouble())
            .toFloat()
    }


    /**
     * Accepts points whose distance from the centre is within five stroke widths of the radius;
     * with radius 90 and stroke 10, that is strictly between 40 and 140.
     */
    private fun checkOnArc(currentX: Float, currentY: Float): Boolean {
        val distance = calDistance(currentX, currentY, centerX.toFloat(), centerY.toFloat())
        val degree = calDegreeByPosition(currentX, currentY)

        return (distance > circleRadius - 5 * STROKE_WIDTH) &&
                (distance < circleRadius + 5 * STROKE_WIDTH) &&
                (degree >= -8 && degree <= 360 + 8)
    }

    /**
     * Gives a clockwise on-screen angle starting straight below the centre. atan of dx/dy covers
     * -90..90; +180 moves any point above into 90..270, and +360 moves below-right into 270..360.
     * A point straight above gives 0 + 180 = 180.
     */
    private fun calDegreeByPosition(currentX: Float, currentY: Float): Float {
        var degreeDelta = 0f
        val atan =
            atan(((centerX - currentX) * 1.0f / (currentY - centerY)).toDouble()) / Math.PI * 180
        val angle: Float = atan.toFloat()
        if (currentY < centerY) {
            degreeDelta = 180f
        } else {
            if (currentY > centerY) {
                if (currentX > centerX) {
                    degreeDelta = 360f
                }
            }
        }
        return angle + degreeDelta - 0
    }

    /**
     * Takes effect through progress / max on the next draw; the stored progress is not changed.
     */
    fun setMax(max: Int) {
        this.max = max.toFloat()
        invalidate()
    }

    fun setDisplay(value: String, recommendCalories: String) {
        displayValue = value
        this.recommendCalories = recommendCalories
        invalidate()
    }

    /**
     * Animates from the current value to the clamped target on a new thread: 100 steps 20ms apart,
     * about two seconds. Each step writes progress and calls postInvalidate, which may be called
     * off the UI thread. Example: from 20 to 70, step 10 gives 20 + 50 * 0.1 = 25.
     */
    fun setProgress(progress: Float) {
        val  progressTemp = checkProgress(progress)
        Thread {
            val old = this.progress
            val delta = progressTemp - old
            for (i in 1..100) {
                this@ProgressBarCommonView.progress = old + delta * (i * 1f / 100)
                postInvalidate()
                SystemClock.sleep(20)
            }
        }.start()
    }

    /**
     * Sets the value at once with no animation; drag handling uses it so the arc follows the
     * finger.
     */
    fun setProgressSync(progress: Float) {
        this.progress = checkProgress(progress)
        invalidate()
    }

    /**
     * With max 100, -5 becomes 0 and 120 becomes 100.
     */
    private fun checkProgress(progress: Float): Float {
         var progressTemp = progress
        if (progressTemp < 0) {
            progressTemp = 0f
        } else if (progressTemp > max) {
            progressTemp = max
        }

        return progressTemp
    }

    fun setDraggingEnabled(draggingEnabled: Boolean) {
        this.draggingEnabled = draggingEnabled
    }
}
