/*
 * Draws a 270° ring gauge for a 0–100 reading and, while the centre number is hidden, lets the
 * user set the reading by touching the ring. init sizes every radius from the screen width, so the
 * gauge scales with the device rather than with the view's measured size, and onMeasure derives
 * the wrap-content height from those radii. setSugerValue stores the reading and invalidates.
 * onDraw clamps the reading, paints tick labels, the background track, the coloured progress arc,
 * the number and a percent sign, and records the touch centre in CIRCLE_POINT. onTouchEvent uses
 * that centre with isInCircleOuter, degree and degreeToValue to turn a finger position into a new
 * reading, which it reports through onValueColor.
 */
package com.daltalix.fhrinstruments.homehealth.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import com.daltalix.common.R
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.log.LogCommon
import java.math.BigDecimal
import java.util.Date
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class BloodOxygenDirectionView : View {
    /**
     * Touch centre in view pixels. x is half the canvas width and y is actualValueCircleRadius +
     * 20 + scaleArcWidth + 1.5 × actualValueArcWidth. It is null until the first onDraw and is
     * rebuilt on every draw, so touch handling, which dereferences it with !!, needs a draw to
     * have happened first.
     */
    var CIRCLE_POINT: IntArray? = null


    /**
     * 特定刻度的文本大小
     */
    private var scaleTextSize = 0f

    /**
     * 底部文字
     */
    private var bottomTextSize = 0f

    /**
     * 单位
     */
    private var unitTextSize = 0f

    /**
     * 刻度颜色
     */
    private var scaleLinePaintKe: Paint? = null
    /**
     * 当前数值文本画笔
     */
    private var textPaint: Paint? = null
    /**
     * 当前数值颜色
     */
    private var actualValueCirclePaint: Paint? = null
    /**
     * 实际数值画笔
     */
    private var redValuePaint: Paint?=null
    /**
     * 实际数值文本画笔
     */
    private var redTextPaint: Paint? = null
    /**
     * 实际数值颜色
     */
    private var actualValueCirclePaint2: Paint? = null
    /**
     * 最大值
     */
    private val maxValue = 100
    private var totalScale = 0
    /**
     * 文本圆圈半径
     */
    private var textCircleRadius = 300
    /**
     * 刻度圆圈半径
     */
    private var scaleCircleRadius = 400
    /**
     * 实际数值圆圈半径
     */
    private var actualValueCircleRadius = 345
    /***刻度线画笔宽度*/
    private var scaleArcWidth = 30f
    /**
     * 实际值粗细
     */
    private var actualValueArcWidth = 30f

    /**
     * Current reading as a whole number. 0 is drawn as "--" with no progress arc, and onDraw
     * writes anything above maxValue back down to maxValue.
     */
    private var sugerValue = 0
    /**
     * 屏幕缩放比例
     */
    private var oneDip = 0f
    /**
     * 字体大小参数
     */
    private var sugerTextSize = 0f
    /**
     * 线宽参数
     */
    private var lineWidth = 0f
    /**
     * 正方形设置
     */
    private var oval1: RectF? = null//判断正方形
    /**
     * Square around the ring's 135° end (lower left), the mirror of oval5; rebuilt on each draw.
     */
    private var oval4: RectF? = null//内容正方形
    /**
     * Square around the ring's 45° end (lower right), with a side of about actualValueArcWidth; a
     * half-disc is drawn inside it.
     */
    private var oval5: RectF? = null
    private var path: Path? = null
    /**
     * Screen width in pixels from display metrics, not the view's laid-out width; all radii derive
     * from it.
     */
    private var width = 0

    /**
     * 设置是否显示实时数字显示
     */
    var isXianShi = true

    /**
     *  环的颜色
     */
    private var color_2 = getColorExt(R.color.color_3CD963)
    /**
     * All three constructors route to init, which must run before the first draw because onDraw
     * dereferences the paints with !!.
     */
    constructor(context: Context) : super(context) {
        init(null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(attrs, defStyleAttr)
    }

    /**
     * Half the progress stroke width; it sizes the end squares oval4 and oval5.
     */
    var halfOfActualValueArcWidth = 0f

    /**
     * The same flag gates touch: onTouchEvent changes the value only while it is false.
     */
    fun setIsXianShi(isXianShi: Boolean) {
        this.isXianShi = isXianShi
        invalidate()
    }

    /**
     * onDraw copies color_2 into the progress and number paints on each pass, so invalidating here
     * applies the new colour at once.
     */
    fun setColors(color: Int) {
        color_2 = color
        invalidate()
    }
    fun getColor(): Int {
        return color_2
    }
    /**
     * Unlike setColors, this does not invalidate, so the new colour appears only at the next
     * redraw.
     */
    fun setColor(color: Int) {
        color_2 = color
    }
    /**
     * Example with a 1080 px wide screen at density 3: textCircleRadius = 1080/4.5 = 240,
     * scaleArcWidth = 6, scaleCircleRadius = 252, actualValueArcWidth = 33 and
     * actualValueCircleRadius = 252 + 39/1.5 = 278.
     */
    private fun init(attrs: AttributeSet?, defStyle: Int) {
        // -0x1 is 0xFFFFFFFF, which is opaque white.
        setBackgroundColor(-0x1)
        val dm = context.resources.displayMetrics
        // 文字的大小
        sugerTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42f, dm)
        //相当于dp值
        scaleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, dm)
        //相当于dp值
        bottomTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, dm)
        //单位
        unitTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13f, dm)
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 0.5f, dm)
        scaleArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm)
        oneDip = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, dm)
        // 实际数值的粗细
        actualValueArcWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 11f, dm)
        // 刻度不同点的个数
        totalScale = 6;
        width = dm.widthPixels
        //文本圆圈的半径
        this.textCircleRadius = (width.toDouble()/4.5).toInt()
        // 刻起圆圈的半径
        this.scaleCircleRadius = (textCircleRadius + 2 * scaleArcWidth).toInt()
        // 实际数值圆圈的半径
        this.actualValueCircleRadius = (scaleCircleRadius + (scaleArcWidth + actualValueArcWidth) / 1.5).toInt()
        this.halfOfActualValueArcWidth = (actualValueArcWidth * 1 / 2).toFloat()
        LogCommon.e("Terry", "" + textCircleRadius + " " + scaleCircleRadius + " " + actualValueCircleRadius)
        // scaleLinePaintKe, textPaint and the two background paints get fixed colours.
        // redValuePaint takes color_2 here and again on every onDraw.
        scaleLinePaintKe = Paint()
        scaleLinePaintKe!!.isAntiAlias = true
        scaleLinePaintKe!!.style = Paint.Style.STROKE
        scaleLinePaintKe!!.strokeWidth = 4f
        scaleLinePaintKe!!.color =resources.getColor(R.color.color_D5D2D2)
        this.textPaint = Paint()
        this.textPaint!!.isAntiAlias = true
        this.actualValueCirclePaint2 = Paint()
        this.actualValueCirclePaint2!!.isAntiAlias = true
        this.actualValueCirclePaint2!!.color = resources.getColor(R.color.color_F3F3F3)
        this.actualValueCirclePaint = Paint()
        this.actualValueCirclePaint!!.isAntiAlias = true
        actualValueCirclePaint!!.style=Paint.Style.STROKE
        actualValueCirclePaint!!.color = resources.getColor(R.color.color_F3F3F3)
        this.redValuePaint = Paint()
        // The stroke is as wide as the track and has round caps, so the arc ends bulge by half a
        // stroke. onDraw shortens the sweep to allow for that.
        redValuePaint!!.strokeWidth = actualValueArcWidth
        this.redValuePaint!!.strokeCap = Paint.Cap.ROUND
        this.redValuePaint!!.isAntiAlias = true
        this.redValuePaint!!.color = color_2
        this.redValuePaint!!.style = Paint.Style.STROKE
        this.redTextPaint = Paint()
        this.redTextPaint!!.isAntiAlias = true
        this.redTextPaint!!.style = Paint.Style.FILL
        this.redTextPaint!!.textSize = sugerTextSize
        path = Path()
        // startAngle and sweepAngle already hold 135 and 270 here, because property initialisers
        // run before the constructor body that calls init.
        path!!.addArc(RectF(-textCircleRadius.toFloat(), -textCircleRadius.toFloat(), textCircleRadius.toFloat(), textCircleRadius.toFloat()), startAngle, sweepAngle)
        val mm = (scaleCircleRadius - 10 - (10 - scaleCircleRadius)) / 2
    }


    /**
     * Steps run in a fixed order: clamp, tick labels, track, end patch, number, percent sign,
     * progress arc. Later draws paint over earlier ones, so the progress arc lies on top of the
     * track.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (sugerValue==0) {
            redValuePaint!!.color = color_2
        } else {
            redValuePaint!!.color = color_2
        }
        CIRCLE_POINT = IntArray(2)
        CIRCLE_POINT!![0] = canvas.width / 2
        CIRCLE_POINT!![1] = (actualValueCircleRadius.toFloat() + 20f + scaleArcWidth + actualValueArcWidth * 1.5).toInt()
        // Moves the origin to the gauge centre: half the width across and 1.3 ×
        // actualValueCircleRadius down (about 361 px for a radius of 278). All later coordinates
        // are relative to this point.
        canvas.translate((canvas.width / 2).toFloat(), (1.3*actualValueCircleRadius.toFloat()).toFloat())

        canvas.save()
        canvas.restore()
        if (sugerValue > 0) {
            // The clamp writes back to the field, so every later read also sees at most maxValue.
            if (sugerValue > maxValue) {
                sugerValue = maxValue
            }
            // This is integer division: 50 / 15 = 3, so currentAngle is 180. The value is only
            // logged.
            val currentAngle = sugerValue / 15 * 60
            LogCommon.e("currentAngle", "" + currentAngle)

        }
        // 正式画图
        textPaint!!.textSize = scaleTextSize
        //刻度
        textPaint!!.color = getColorExt(R.color.color_D5D2D2)
        canvas.save()

        val innerRadius = textCircleRadius.toFloat()
        // 270 / 5 = 54° between labels, so the labels sit at 135, 189, 243, 297, 351 and 405° (the
        // last is the same as 45°).
        val angleIncrement = sweepAngle / (totalTicks - 1)

        // The oneDip term is multiplied by zero, so the labels sit exactly on textCircleRadius.
        val textRadius = (-oneDip) *0+ innerRadius

// 绘制分度线和文字
        for (i in 0 until totalTicks) {
            val angle = startAngle + i * angleIncrement
            val text = (i * 20).toString()
            // Labels 0, 20 and 40 lie on the left half of the gauge and start at their anchor; the
            // rest end at it. Either way, each label extends from its anchor toward the middle.
            if (i==0||i==1||i==2){
                textPaint!!.textAlign = Paint.Align.LEFT
            }else{
                textPaint!!.textAlign = Paint.Align.RIGHT
            }
            // Canvas y grows downward, so angles increase clockwise: 135° is lower left and 270°
            // is straight up.
            val cosAngle = cos(Math.toRadians(angle.toDouble()))
            val sinAngle = sin(Math.toRadians(angle.toDouble()))
            val textX = (cosAngle * textRadius).toFloat() // 直接计算文本位置
            val textY = (sinAngle * textRadius).toFloat()

// 使用Paint调整文本位置
            val fontMetrics = textPaint!!.getFontMetrics()
            // Shifts the baseline so the text's top-to-bottom box is centred on textY.
            val baselineY = textY + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom // 垂直居中

            canvas.drawText(text, textX, baselineY, textPaint!!)
        }
        textPaint!!.textAlign = Paint.Align.LEFT
        canvas.restore()

        // 判断的正方形
        actualValueCirclePaint!!.strokeCap = Paint.Cap.ROUND
        actualValueCirclePaint!!.strokeWidth = actualValueArcWidth
        canvas.save()
        // Rotating by 135° makes arc angle 0 the gauge start. A 270° sweep then ends at 45° in
        // unrotated terms.
        canvas.rotate(90f + 45f, 0f, 0f)
        //第二部分
        val r1 = actualValueCircleRadius.toFloat()
        oval1 = RectF(-r1, -r1, r1, r1)
        canvas.drawArc(oval1!!, 0f, 270f, false, actualValueCirclePaint!!)
        canvas.restore()

        // The square's centre is r·√2/2 on both axes, which is the ring's 45° end. Its half-side
        // is 1.4·√2/2 × half the stroke. With r = 278 and a half-width of 16.5, the centre is
        // 196.6 and the half-side is 16.3, so the square spans 180.2 to 212.9.
        val leftFff = (1f * sqrt(2.0) / 2f * actualValueCircleRadius.toFloat() - 1.4 * sqrt(2.0) / 2f * halfOfActualValueArcWidth).toFloat()
        val rightFff = (1f * sqrt(2.0) / 2f * actualValueCircleRadius.toFloat() + 1.4 * sqrt(2.0) / 2f * halfOfActualValueArcWidth).toFloat()
        canvas.save()
        oval5 = RectF(leftFff, leftFff, rightFff, rightFff) //关键就是这里外圈RectF不用做任何精细计算，只比填充的内容大一点点就行了。

        if (sugerValue>=maxValue-0.1){
        }else {
            // Draws a filled half-disc from 45° through 225°, the half facing the direction the
            // ring runs past its end, in the track's colour resource. It is skipped once the value
            // reaches maxValue − 0.1.
            canvas.drawArc(oval5!!, 90 / 2f, 180f, true, actualValueCirclePaint2!!)
        }
        canvas.restore()

        val leftFffs = -(1f * sqrt(2.0) / 2f * actualValueCircleRadius.toFloat() + 1.4 * sqrt(2.0) / 2f * halfOfActualValueArcWidth).toFloat()
        val rightFffs = -(1f * sqrt(2.0) / 2f * actualValueCircleRadius.toFloat() - 1.4 * sqrt(2.0) / 2f * halfOfActualValueArcWidth).toFloat()
        // Same-sized square at the 135° end: x runs from −(a+b) to −(a−b) and y from a−b to a+b,
        // where a = r·√2/2 and b is the half-side.
        oval4 = RectF(leftFffs, -rightFffs, rightFffs, -leftFffs)

        if (isXianShi){
            // 数值
            canvas.save()
            // The width is measured from sugerValue even when "--" is shown.
            val sugerValueLength = redTextPaint!!.measureText("" + sugerValue)
            if (sugerValue==0){
                redTextPaint!!.color = resources.getColor(R.color.color_D1D1D1)
            }else{
                redTextPaint!!.color = color_2
            }
            if (sugerValue==0){
                // Both strings are centred horizontally. The baseline sits a quarter of
                // getFontHeight below the centre, which roughly centres the digits vertically.
                canvas.drawText("--", (-redTextPaint!!.measureText("--") * 1.0 / 2).toFloat(), (
                        getFontHeight(redTextPaint!!) * 1.0 / 4).toFloat(), redTextPaint!!)
            }else{
                canvas.drawText("" + sugerValue, (-sugerValueLength * 1.0 / 2).toFloat(), (
                        getFontHeight(redTextPaint!!) * 1.0 / 4).toFloat(), redTextPaint!!)
            }
            canvas.restore()
        }
        // 显示单位
        val sugerValueLength = redTextPaint!!.measureText("" + sugerValue)
        canvas.save()
        canvas.drawText("%", (-sugerValueLength * 1.0 / 2).toFloat()+sugerValueLength, (
                getFontHeight(redTextPaint!!) * 1.0 / 4).toFloat(), textPaint!!)
        canvas.restore()
        // 画实际进度
        if (sugerValue>0){
            canvas.save()
            canvas.rotate(90f + 45f, 0f, 0f)
            // At maxValue the sweep uses maxValue + 0.1, so the arc reaches slightly past the full
            // track.
            if (sugerValue>=maxValue){
                sugerValueTemp = maxValue+0.1f
            }else{
                sugerValueTemp = sugerValue.toFloat()
            }
            // Sweep = value·270/max + 2 − w·90/(π·r). The last term is the angle spanned by half a
            // stroke at radius r, which offsets the round cap. With w = 33 and r = 278 it is about
            // 3.4°, so a value of 50 gives 135 + 2 − 3.4 ≈ 133.6°.
            val sweepAngle: Float =  (sugerValueTemp * 1.0 * 270 / maxValue).toFloat() + 2f - (actualValueArcWidth*90/Math.PI/actualValueCircleRadius).toFloat()
            LogCommon.e("sweepAngle", "" + sweepAngle)
            // Reuses oval1 from the track step above, so that step must run first in each draw.
            canvas.drawArc(oval1!!, 0f, sweepAngle, false, redValuePaint!!)
            canvas.restore()
        }
        canvas.save()
        actualValueCirclePaint!!.strokeWidth = 1f
        canvas.save()
        if (sugerValue > 0) {
            if (sugerValue >= maxValue) {
                sugerValueTemp = maxValue+0.1f
            }else{
                sugerValueTemp = sugerValue.toFloat()
            }
            val rotationAngleRadian = ((sugerValue / maxValue * 270 - 225) / 180) * Math.PI
            val rotationXLocation = cos(rotationAngleRadian)
            val rotationYLocation = sin(rotationAngleRadian)
        } else {
            val rotationAngleRadian = (-225f / 180) * Math.PI
            val rotationXLocation = cos(rotationAngleRadian)
            val rotationYLocation = sin(rotationAngleRadian)
        }
        canvas.restore()
        // Leaves textPaint at unitTextSize after this pass. The next onDraw sets scaleTextSize
        // again before drawing the labels.
        textPaint!!.textSize = unitTextSize
    }

    /**
     * Returns (2π·r·3/4)·degree/15 + 6π·r/270, where r = textCircleRadius. For r = 240 and degree
     * 1 this is about 75.4 + 16.8 = 92.2.
     */
    private fun getOffSet(degree: Float): Float {
        return ((2 * PI * textCircleRadius * 3) / 4 * degree / 15).toFloat() + (2 * 3.0f * PI * textCircleRadius / 270f).toFloat()
    }

    /**
     * 获取字体的高度
     *
     * @param paint
     * @return
     */
    fun getFontHeight(paint: Paint): Float {
        val fm = paint.fontMetrics
        // Ascent is negative, so descent − ascent is the full glyph height; it is rounded up and 2
        // px are added.
        return (Math.ceil((fm.descent - fm.ascent).toDouble()) + 2).toFloat()
    }

    /**
     * 获取字体的宽度
     *
     * @param paint
     * @param value
     * @return
     */
    private fun getScacleValueLength(paint: Paint, value: Float): Float {
        // Formats the Float with Kotlin's toString, so 20f is measured as "20.0".
        return paint.measureText("" + value)
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
       var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //wrap_content or padding
        if (heightMode != MeasureSpec.EXACTLY) {
            // For any height mode other than EXACTLY, including AT_MOST, the spec's size is
            // replaced by padding + 4 × actualValueArcWidth + 2 × scaleCircleRadius. With 33 and
            // 252 this is 636 px plus padding.
            heightSize = (paddingTop + ((actualValueArcWidth * 4+scaleCircleRadius*2).toInt()) + paddingBottom).toInt()
        }
        setMeasuredDimension(widthSize, heightSize)

    }


    /**
     * onTouchEvent also calls this with the truncated touch value. This method does not call
     * onValueColor itself.
     */
    fun setSugerValue(sugerValue: Int) {
        this.sugerValue = sugerValue
        // 刷新绘制界面
        invalidate()
    }
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // Every event asks the parent not to intercept, so scrolling containers do not take over a
        // drag on this view, even while touch editing is off.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(event)
    }

    var startTouchPoint: IntArray? = null
    var endTouchPoint: IntArray? = null
    /**
     * Whether the current gesture is on the ring; it is also onTouchEvent's return value.
     */
    var isTouchCircle=false

    /**
     * Value used for the sweep: the reading, or maxValue + 0.1 at the top.
     */
    private var sugerValueTemp = 0f
    /**
     * Gauge start in canvas degrees (lower left); the tick labels and the path in init use this
     * and sweepAngle.
     */
    val startAngle = 135f
    val sweepAngle = 270f

    val totalTicks = 6  // 刻度数量
    val totalIntervals = totalTicks - 1

    /**
     * 270 / 5 = 54° per interval, the same spacing onDraw computes for the labels.
     */
    val anglePerInterval = 270f / totalIntervals
    /**
     * Time of the last ACTION_DOWN. ACTION_UP compares against it to tell a tap from a drag.
     */
    var touchStartTime: Date = Date()

    /**
     * Returning false on ACTION_DOWN, whether from a miss or because isXianShi is true, means
     * Android delivers no further events of that gesture here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val x = event.x.toInt()
        val y = event.y.toInt()

        // A fresh timestamp is taken on every event; only ACTION_UP uses it.
        val date=Date()
        if (!isXianShi){
            LogCommon.d("POINT", "POINT：$x----------$y")
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 手指按下

                    startTouchPoint = intArrayOf(x, y)
                    touchStartTime= Date()
                    // A press uses the narrower band (first = true), so a drag must start close to
                    // the ring.
                    isTouchCircle = isInCircleOuter(startTouchPoint!!, CIRCLE_POINT!!, true)
                }

                MotionEvent.ACTION_MOVE -> {
                    // 手指滑动中
                    if (!isTouchCircle) return false
                    val endPoint = intArrayOf(x, y)
                    isTouchCircle = isInCircleOuter(endPoint, CIRCLE_POINT!!, false)
                    if (isTouchCircle) {
                        val degree = degree(endPoint, CIRCLE_POINT!!)
                        val newValue=degreeToValue(degree)
                        // BigDecimal.compareTo ignores scale, so 50.0 and 50 count as equal and no
                        // update fires, while 50.3 and 50 differ.
                        if (BigDecimal(newValue.toString()).compareTo(BigDecimal(sugerValue.toString()))!=0){
                        LogCommon.e("svalue++", "" + newValue)
                        // toInt truncates, so the view shows 50 while onValueColor receives 50.3.
                        setSugerValue(newValue.toInt())
                        onValueColor?.invoke(newValue.toFloat())
                        }
                    }
                }

                MotionEvent.ACTION_UP -> {
                        // 手指离开屏幕
                    endTouchPoint = intArrayOf(x, y)
                    val duration = date.time - touchStartTime.time
                    LogCommon.i("duration", "duration：$duration")
                    // A release within 500 ms of the press counts as a tap and sets the value at
                    // the release point, using the wider band. A slower release only ends the
                    // gesture.
                    if (duration < 500) {
                        isTouchCircle = isInCircleOuter(endTouchPoint!!, CIRCLE_POINT!!, false)
                        if (isTouchCircle) {
                            val degree = degree(endTouchPoint!!, CIRCLE_POINT!!)
                            val newValue = degreeToValue(degree)
                            if (BigDecimal(newValue.toString()).compareTo(BigDecimal(sugerValue.toString()))!=0) {
                                LogCommon.e("svalue++", "" + newValue)
                                setSugerValue(newValue.toInt())
                                onValueColor?.invoke(newValue.toFloat())
                            }
                        }
                    }

                    // Resetting here makes the return value false, which ends the gesture.
                    startTouchPoint = null
                    endTouchPoint = null
                    isTouchCircle = false
                }
            }
        }
        return isTouchCircle
    }

    /**
     * Accepts a point whose distance from point2 lies strictly inside a band and whose degree()
     * falls outside (80, 100), the strip straight below the centre.
     */
    fun isInCircleOuter(point1: IntArray, point2: IntArray, first: Boolean): Boolean {
        val distance = sqrt(point1[0].toDouble().minus(point2[0]).pow(2.0)+(point1[1].toDouble() - point2[1]).pow(2.0))
        // Band on a first touch: (scaleCircleRadius − arcWidth, CIRCLE_POINT[1]). On later checks:
        // (scaleCircleRadius − 5·arcWidth, CIRCLE_POINT[1] + 3·arcWidth). With 252, 33 and 353
        // this gives (219, 353), then (87, 452).
        var scaleMaxWidth=CIRCLE_POINT!![1].toFloat()+3*actualValueArcWidth
        var scaleMinWidth=scaleCircleRadius-5*actualValueArcWidth

        if (first){
            scaleMaxWidth=CIRCLE_POINT!![1].toFloat()
            scaleMinWidth=scaleCircleRadius-1*actualValueArcWidth
        }
        if (distance < scaleMaxWidth && distance > scaleMinWidth) { //若点按在指针外围
            LogCommon.i("abs", "" + distance)
            val degree = degree(point1, point2)
            // degree() puts straight down at 90°, so this rejects a 20° wedge in the gap between
            // the ring's ends.
            return if (degree > 80 && degree < 100f) {    //下方此范围内不允许进行操作
                LogCommon.i("abs", "" + distance + "--stop--" + "degree" + degree)
                false
            } else {
                LogCommon.i("abs", "" + distance + "--" + "degree" + degree)
                true
            }
        }
        return false
    }

    /**
     * 计算触摸点相对圆心的角度
     * @param point1
     * @param point2
     * @return
     */
    fun degree(point1: IntArray, point2: IntArray): Double {
        val x: Int = point2[0] - point1[0]
        val y: Int = point2[1] - point1[1]
        var degree: Double = atan2(y.toDouble(), x.toDouble()) * (180 / Math.PI)
        LogCommon.i("degree", "--degree" + degree)
        // atan2 of (centre − point) lies in (−180, 180]. Adding 180 gives the direction from
        // centre to point in (0, 360], with y downward: right is 360, below is 90, left is 180 and
        // above is 270.
        degree += 180 // 右移180度
        return degree
    }

    /**
     * Maps a degree() angle onto 0..maxValue along the 270° gauge starting at 135°. The gap below is
     * split: (90, 135] snaps to 0 and (45, 90] to maxValue. Examples: 180 → 16.7, 270 → 50,
     * 360 → 83.3, 45 → 100. The result is rounded half-up to one decimal.
     */
    fun degreeToValue(degree: Double): Double {
        var value=0.0
        if (degree<=135.0&&degree>90.0){
            value=0.0
        }else if (degree<=90.0&&degree>45.0){
            value=maxValue.toDouble()
        }else if (degree<=45.0){
            // Covers the stretch of the arc past 360°: 20 → (20 + 225)/270 × 100 = 90.74, which
            // rounds to 90.7.
            value= (degree+360-135.0)/270*maxValue
        }else{
            // (135, 360] maps linearly: 189 → 54/270 × 100 = 20.
            value=(degree-135.0)/270*maxValue
        }
        // Rounding the decimal string rather than the binary double makes half-up act on the
        // printed digits, so 16.65 becomes 16.7.
        return BigDecimal(value.toString()).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
    }
    /**
     * Receives the one-decimal touch value before truncation, and only when a touch changes the
     * reading.
     */
    var onValueColor: ((value: Float) -> Unit)? = null

    companion object {
        private const val PIE_360 = 360
    }

}
