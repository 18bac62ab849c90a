/*
 * Draws each day cell of a month calendar as a progress ring: the day's scheme text, read as a
 * percentage, becomes an arc that starts at the top, and a second stroke covers the rest of the
 * circle. Each cell also gets a filled inner circle and a small dot in the scheme colour at its
 * bottom edge. The calendar base class calls onDrawSelected, onDrawScheme and onDrawText for each
 * cell; onPreviewHook sets the ring radii they depend on. The paints are built once in init and
 * shared by every cell. Only mPointPaint's colour is rewritten for each cell, just before it is
 * used.
 */
package com.daltalix.fhrinstruments.homehealth.dialog.diet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextUtils
import com.bin.david.form.utils.DensityUtils
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

class ProgressMonthView (context: Context) : MonthView(context) {

    private val mProgressPaint = Paint()//进度画笔
    private val mNoneProgressPaint = Paint()//暂无状态的画笔
    private var mCurrentDayPaint: Paint = Paint()//当天画笔
    private var shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG)//阴影画笔
    private var mSelectPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)//选中
    /**
     * Outer ring radius in pixels, computed in onPreviewHook from the cell size; it stays 0 until
     * that hook runs.
     */
    private var mRadius = 0
    /**
     * Radius of the filled disc drawn inside the ring; it is kept 15 pixels smaller so the ring
     * stroke stays visible around it.
     */
    private var mRadiusInner = 0//圆圈半径
    private val mPointPaint = Paint()//点画笔
    /**
     * Radius of the scheme-colour dot at the bottom of each cell.
     */
    private var mPointRadius = 0f
    /**
     * Distance from the cell's bottom edge to the dot's centre.
     */
    private var mPadding = 0

    init {
        mProgressPaint.run {
            isAntiAlias = true
            style = Paint.Style.STROKE
            // With a display density of 3, dipToPx gives 2.2 * 3 + 0.5 = 7.1, truncated to a 7 px
            // stroke.
            strokeWidth = dipToPx(context, 2.2F).toFloat()//设置圆形边框宽度
            color = Color.parseColor("#ADBEFF")
        }
        mNoneProgressPaint.run {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = dipToPx(context, 2.2F).toFloat()//设置圆形边框宽度
            color = Color.parseColor("#F1F1F1")
        }
        shadowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.FILL
            // A blur of 5 with zero offsets spreads the shadow evenly around the filled circle
            // instead of shifting it to one side.
            setShadowLayer(5f, 0f, 0f, Color.argb(100, 0, 0, 0))
        }
        /**----------------设置当天圆圈画笔-----------------*/
        mCurrentDayPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#FFE06D")
            style = Paint.Style.FILL
            setShadowLayer(5f, 0f, 0f, Color.argb(100, 0, 0, 0))
        }
        /**----------------设置选中画笔------------------*/
        mSelectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#79E38B")
            style = Paint.Style.FILL
            setShadowLayer(5f, 0f, 0f, Color.argb(100, 0, 0, 0))
        }
        /**--------------设置点画笔-------------------*/
        mPointPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            color = Color.RED
        }
        //点的半径与内间距
        mPointRadius = DensityUtils.dp2px(context, 3f).toFloat()
        mPadding = DensityUtils.dp2px(context, 3f)
    }


    /**
     * 预处理
     */
    override fun onPreviewHook() {
        // The radius is 4/11 of the cell's smaller side, so the ring fits inside non-square cells;
        // a 110 x 88 cell gives 88 / 11 * 4 = 32.
        mRadius = (Math.min(mItemWidth, mItemHeight).toDouble() / 11 * 4).toInt()
        // The 15 is raw pixels rather than dp, so the gap between ring and disc does not scale
        // with screen density; a 32 px ring leaves a 17 px disc.
        mRadiusInner = mRadius - 15

        // The current-day, scheme and selected text paints all get one shared colour, so day
        // numbers read the same on every kind of inner disc.
        mCurDayTextPaint.color = Color.parseColor("#333333")
        mSchemeTextPaint.color = Color.parseColor("#333333")
        mSelectTextPaint.color = Color.parseColor("#333333")
    }

    /**
     * 绘制选中的日子
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @return           true 则绘制onDrawScheme，因为这里背景都是统一的，false 则不绘制onDrawScheme
     */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean): Boolean {
        val cx = x + mItemWidth / 2;
        val cy = y + mItemHeight / 2;
        // The shared dot paint takes this calendar's scheme colour before drawing, because the
        // previous cell may have left a different one.
        mPointPaint.color = calendar.schemeColor
        // The dot sits horizontally centred, mPadding pixels above the bottom of the cell.
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), y + mItemHeight - mPadding.toFloat(), mPointRadius, mPointPaint)
        // With no scheme text, no ring is drawn; the cell shows only the dot and the filled disc.
        if (!TextUtils.isEmpty(calendar.scheme)) {
            // Scheme text that is not a plain integer makes toInt throw a NumberFormatException.
            val value = calendar.scheme.toInt();
            val angle: Int = getAngle(value)
            // The sweep starts at -90 degrees, the 12 o'clock position, and runs clockwise by the
            // progress angle.
            canvas.drawArc(RectF((cx - mRadius).toFloat(),
                    (cy - mRadius).toFloat(), (cx + mRadius).toFloat(), (cy + mRadius).toFloat()),
                    -90F, angle.toFloat(), false, mProgressPaint)

            // The remainder arc begins where the progress arc ended; at 25 percent it starts at 0
            // degrees and sweeps 270, closing the circle.
            canvas.drawArc(RectF((cx - mRadius).toFloat(),
                    (cy - mRadius).toFloat(), (cx + mRadius).toFloat(), (cy + mRadius).toFloat()),
                    (angle - 90).toFloat(), (360 - angle).toFloat(), false, mNoneProgressPaint)
        }
        // The disc is drawn after the arcs, so it covers the inside of the ring.
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadiusInner.toFloat(), mSelectPaint)
        // Returning false tells the base class not to call onDrawScheme for this cell, so the
        // selected disc is not painted over.
        return false
    }

    /**
     * 绘制标记的事件日子
     * @param canvas     canvas
     * @param calendar   日历日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     */
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar, x: Int, y: Int) {
        val cx = x + mItemWidth / 2;
        val cy = y + mItemHeight / 2;
        /*圆点*/
        mPointPaint.color = calendar.schemeColor
        canvas.drawCircle((x + mItemWidth / 2).toFloat(), y + mItemHeight - mPadding.toFloat(), mPointRadius, mPointPaint)
        if (!TextUtils.isEmpty(calendar.scheme)) {
            val value = calendar.scheme.toInt();
            val angle: Int = getAngle(value)
            canvas.drawArc(RectF((cx - mRadius).toFloat(),
                    (cy - mRadius).toFloat(), (cx + mRadius).toFloat(), (cy + mRadius).toFloat()),
                    -90F, angle.toFloat(), false, mProgressPaint)

            canvas.drawArc(RectF((cx - mRadius).toFloat(),
                    (cy - mRadius).toFloat(), (cx + mRadius).toFloat(), (cy + mRadius).toFloat()),
                    (angle - 90).toFloat(), (360 - angle).toFloat(), false, mNoneProgressPaint)
        }
        // The current day gets its own fill colour. Returning early stops the white shadowed disc
        // below from being drawn over that colour.
        if (calendar.isCurrentDay) {
            canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadiusInner.toFloat(), mCurrentDayPaint)
            return
        }

        canvas.drawCircle(cx.toFloat(), cy.toFloat(), mRadiusInner.toFloat(), shadowPaint)
    }

    /**
     * 绘制文本
     * @param canvas      canvas
     * @param calendar    日历日历calendar
     * @param x           日历Card x起点坐标
     * @param y           日历Card y起点坐标
     * @param hasScheme   是否是标记的日期
     */
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // mTextBaseLine is a baseline offset within a cell, so adding the cell's y moves it to
        // this row.
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2
        val cy = mItemHeight / 2
        // The paint is chosen by priority: selected first, then days with a scheme, then plain
        // days. Within each of the last two groups the choice goes current day, then current
        // month, then other month.
        if (isSelected) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY, mSelectTextPaint)
        } else if (hasScheme) {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth) mSchemeTextPaint else mOtherMonthTextPaint)
        } else {
            canvas.drawText(calendar.day.toString(), cx.toFloat(), baselineY,
                    if (calendar.isCurrentDay) mCurDayTextPaint
                    else if (calendar.isCurrentMonth) mCurMonthTextPaint else mOtherMonthTextPaint)
        }
    }


    private fun dipToPx(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (dpValue * scale + 0.5f).toInt()
    }

    private fun getAngle(progress: Int): Int {
        // Each percent is 3.6 degrees, truncated toward zero: 33 gives 118.8, stored as 118, and
        // 100 gives the full 360.
        return (progress * 3.6).toInt()
    }

    private fun setRingProcessBar(canvas: Canvas, calendar: Calendar) {
    }

}
