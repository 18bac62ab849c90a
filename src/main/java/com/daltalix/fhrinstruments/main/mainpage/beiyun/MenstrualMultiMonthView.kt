/*
 * Renders each day cell of a month calendar for menstrual-cycle tracking by overriding the
 * calendar library's MonthView drawing hooks. The first scheme attached to a day picks the cell
 * background: a flat color, or a vertical gradient whose rounded corners and side insets mark the
 * start, end or single day of a run. The calendar's own scheme string picks the marker icon and
 * some text colors, and the scheme's label is drawn in small text under the day number. The
 * selected cell is painted completely by onDrawSelected: background, selection bitmap, then
 * marker. Every background goes through the shared mSchemePaint, so each draw resets its shader
 * first.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.sp2px
import com.daltalix.fhrinstruments.R

class MenstrualMultiMonthView(context: Context) : MonthView(context) {
    /**
     * Corner radius in pixels for the rounded ends of a run of days.
     */
    var roundNum = dp2px(5f).toFloat()
    /**
     * Horizontal inset in pixels cut from the rounded side of a run's first, last or only cell, so
     * neighbouring runs show a gap.
     */
    var interval = dp2px(2f).toFloat()
    val textPaddingTop = dp2px(2f).toFloat()
    val iconPadddingtop = dp2px(5f).toFloat()
    val iconOvulationPadddingtop = dp2px(4f).toFloat()
    val iconSafePadddingtop = dp2px(5f).toFloat()
    private val easyPregnancyStartColor = Color.parseColor("#FEFDFF")
    private val easyPregnancyEndColor = Color.parseColor("#F4E0FF")
    private val menstrualStartColor = Color.parseColor("#FFF9FA")
    private val menstrualEndColor = Color.parseColor("#FFD3DD")
    /**
     * Kept as Int; it is added to the float baseline to place the scheme label 12dp below the
     * day-number baseline.
     */
    val schemeTextpaddingtop = dp2px(12f)
    private var mRadius = 0
    /**
     * Plain paint used only to draw the bitmaps; the text and background paints come from
     * MonthView.
     */
    private val paint = Paint()
    /**
     * Every icon is decoded once, when the view is built; BitmapFactory returns null if a resource
     * can't be decoded, so each use goes through ?. and counts a missing bitmap's width as 0.
     */
    private var iconBitmapMenstrual = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_mark)
    private var iconBitmapOvulation = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_ovulation_mark)
    private var iconBitmapTodayOvulation = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_today_mark_ovulation)
    private var iconBitmapTodayMenstrual = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_today_mark_menstrual)
    private var iconBitmapTodayMenstrualPre =BitmapFactory.decodeResource(resources,R.mipmap.ic_menstural_today_mark_menstrual_pre1)
    private var iconBitmapTodayMenstrualSafe = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_today_mark_menstrual_safe)
    private var iconBitmapMenstrualSelected = BitmapFactory.decodeResource(resources, R.mipmap.ic_menstural_selected)



    override fun onPreviewHook() {
        // Integer math, so the result truncates; with a 97 by 120 cell, 97 / 5 = 19, and 19 * 2 =
        // 38.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2
    }


    /*************** 点击选中的 。
     *
     * */
    override fun onDrawSelected(canvas: Canvas, calendar: Calendar?, x: Int, y: Int, hasScheme: Boolean): Boolean {

        val eachRight = x + mItemWidth
        // The cell bottom is pulled up 2 px, leaving a thin strip between rows; onDrawScheme uses
        // the same bounds.
        val eachBottom = y + mItemHeight -2
        val schemes = calendar?.schemes
        // Order matters: background first, then the scaled selection bitmap over it, then the
        // marker icon on top, so the selected cell keeps its run shape and icon.
        canvasBg(schemes, x, y, eachRight, eachBottom, canvas)
        val bitmap =iconBitmapMenstrualSelected
        bitmap?.let { drawScaledBitmap(canvas, it, x, y) }
        canvasMarkIcon(calendar, schemes, x, y, canvas)
        return false
    }

    /*********** 如果schemes:scheme 的内容为有数据的地方 ********/
    override fun onDrawScheme(canvas: Canvas, calendar: Calendar?, x: Int, y: Int) {

        val eachRight = x + mItemWidth
        val eachBottom = y + mItemHeight - 2
        val schemes = calendar?.schemes

        canvasBg(schemes, x, y, eachRight, eachBottom, canvas)
        canvasMarkIcon(calendar, schemes, x, y, canvas)

    }

    private fun canvasBg(schemes: MutableList<Calendar.Scheme>?, x: Int, y: Int, eachRight: Int, eachBottom: Int, canvas: Canvas) {
        // mSchemePaint is shared by all cells; a shader set for the previous cell would override
        // setColor in the flat-color branches, so it is cleared first.
        mSchemePaint.shader = null
        // Only the first scheme of the day is looked at; any others never change the background.
        val scheme = schemes?.getOrNull(0)

        val left = x.toFloat()
        val top = y.toFloat()
        val right = eachRight.toFloat()
        val bottom = eachBottom.toFloat()
        if (scheme == null) {
            // A day with no scheme still gets a flat fill from getColor(4), so empty cells are
            // painted as well.
            mSchemePaint.setColor(HaibinCalendarTools.getColor(4))
            canvas.drawRect(left, top, right, bottom, mSchemePaint)
            return
        }
        when (scheme.type) {
            1,15,16 -> {
                // The gradient runs from top to bottom (same x at both ends), so the color changes
                // only vertically across the cell.
                val gradient = LinearGradient(left, top, left, bottom, menstrualStartColor, menstrualEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                canvas.drawRect(left, top, right, bottom, mSchemePaint)

            }
            3, 2 -> {
                val gradient = LinearGradient(left, top, left, bottom, easyPregnancyStartColor, easyPregnancyEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                canvas.drawRect(left, top, right, bottom, mSchemePaint)

            }

            4 -> {
                // Type 4 uses the scheme's own color and no gradient; this only works because the
                // shader was cleared at the top.
                mSchemePaint.setColor(scheme.shcemeColor)
                canvas.drawRect(left, top, right, bottom, mSchemePaint)

            }
//            经期的开始
            17,13 -> {

                val gradient = LinearGradient(left, top, left, bottom, menstrualStartColor, menstrualEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient

//                有圆角的矩形
                val rect = RectF(left + interval, top, right, bottom)
                // A run's first cell: inset only on the left and rounded only on its left corners,
                // so it joins the next cell flush on the right. With x = 0, a 100 px cell and a 6
                // px interval, the rect spans 6..100.
                canvas.drawCustomRoundedRect(rect, roundNum, 0f, 0f, roundNum, mSchemePaint)


            }
            14 -> {
                val gradient = LinearGradient(left, top, left, bottom, menstrualStartColor, menstrualEndColor, Shader.TileMode.CLAMP)
                // A run of one day: inset on both sides and rounded on all four corners.
                val rect = RectF(left + interval, top, right - interval, bottom)
                mSchemePaint.shader = gradient
                canvas.drawCustomRoundedRect(rect, roundNum, roundNum, roundNum, roundNum, mSchemePaint)

            }
            19,18 -> {
                val gradient = LinearGradient(left, top, left, bottom, menstrualStartColor, menstrualEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                // A run's last cell: inset on the right only, rounded top-right and bottom-right.
                val rect = RectF(left, top, right - interval, bottom)
                canvas.drawCustomRoundedRect(rect, 0f, roundNum, roundNum, 0f, mSchemePaint)
            }
            31,21 -> {
                val gradient = LinearGradient(left, top, left, bottom, easyPregnancyStartColor, easyPregnancyEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                // Same start-of-run shape as types 17 and 13, in the pregnancy-window colors; 22
                // and 23 below match the end and single-day shapes.
                val rect = RectF(left + interval, top, right, bottom)
                canvas.drawCustomRoundedRect(rect, roundNum, 0f, 0f, roundNum, mSchemePaint)

            }
            22 -> {
                val gradient = LinearGradient(left, top, left, bottom, easyPregnancyStartColor, easyPregnancyEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                val rect = RectF(left, top, right - interval, bottom)
                canvas.drawCustomRoundedRect(rect, 0f, roundNum, roundNum, 0f, mSchemePaint)
            }

            23 -> {
                val gradient = LinearGradient(left, top, left, bottom, easyPregnancyStartColor, easyPregnancyEndColor, Shader.TileMode.CLAMP)
                mSchemePaint.shader = gradient
                val rect = RectF(left + interval, top, right - interval, bottom)
                canvas.drawCustomRoundedRect(rect, roundNum, roundNum, roundNum, roundNum, mSchemePaint)

            }
            else -> {
                mSchemePaint.setColor(HaibinCalendarTools.getColor(4))
                canvas.drawRect(left, top, right, bottom, mSchemePaint)
            }
        }

    }


    /*****************绘制今日文字和普通的日期 ***************/
    /***********绘制日历文本
     * @param canvas canvas画布
     * @param calendar 日历日历calendar
     * @param x 日历Card x起点坐标
     * @param y 日历Card y起点坐标
     * @param hasScheme 扩张 是否有事件标记 如 : 生日、纪念日
    ***/
    override fun onDrawText(canvas: Canvas, calendar: Calendar, x: Int, y: Int, hasScheme: Boolean, isSelected: Boolean) {
        // cx is the cell's horizontal center; every drawText call here passes it as x, so the text
        // paints are expected to center-align.
        val cx = x + mItemWidth / 2
        // Day numbers sit 5 px above the library's baseline so the scheme label fits underneath.
        val top = y - 5
        val schemes = calendar.schemes
        val schemeCount = schemes?.size ?: 0

        // Sizes are set again on every draw, so they override whatever the library put on these
        // paints.
        mCurDayTextPaint.textSize = sp2px(14f).toFloat()
        mOtherMonthTextPaint.textSize = sp2px(14f).toFloat()
        mOtherMonthTextPaint.textSize = sp2px(14f).toFloat()
        mSchemeLunarTextPaint.textSize = sp2px(8f).toFloat()

        // 假设 calendar 是当前日期，可以设置不同的文字或背景色
        if (calendar.isCurrentDay) {
//            设置 遮罩的 字体的状态
            val text =calendar.scheme
            // Text color for today comes from the calendar's scheme string, not from the scheme
            // object's type; a string that isn't a number gives null and takes the dark color.
            val type = text?.toIntOrNull()
            if (type ==1 ||type == 2 ||type ==3 ){

                mCurDayTextPaint.setColor(Color.parseColor("#ffffff"));
            }else{


                mCurDayTextPaint.setColor(Color.parseColor("#333333"));
            }


            val schemeDataType =calendar.schemes?.getOrNull(0)
            // For types 15, 13 and 19 the word for today is drawn at y - 10 instead of y - 5, 5 px
            // higher than on other cells.
            if (schemeDataType?.type ==15 ||schemeDataType?.type ==13 ||schemeDataType?.type ==19){

                canvas.drawText("今", cx.toFloat(), mTextBaseLine + y-10, mCurDayTextPaint)

            }else{
                canvas.drawText("今", cx.toFloat(), mTextBaseLine + top, mCurDayTextPaint)
            }


            val scheme = calendar.schemes?.getOrNull(0)
            scheme?.let {
//        获取字体颜色
                mSchemeLunarTextPaint.color = HaibinCalendarTools.getTextColor(scheme.type)
                // The label's color is chosen by the scheme type, so it matches the background
                // drawn for that type.
                canvas.drawText(scheme.scheme, cx.toFloat(), mTextBaseLine + y + schemeTextpaddingtop, mSchemeLunarTextPaint)

            }
        } else {


            if (schemeCount > 0) {
                val scheme = calendar.schemes?.getOrNull(0)
                // onCalendarIntercept is MonthView's check for an intercepted date; such days are
                // grey unless their scheme string is 3.
                if (onCalendarIntercept(calendar)) {
                    when (calendar.scheme.toIntOrNull()) {
                        3 -> mSchemeTextPaint.setColor(Color.parseColor("#ffffff"))
                        else -> mSchemeTextPaint.setColor(Color.parseColor("#999999"))
                    }
                } else {

                    when (calendar.scheme.toIntOrNull()) {
                        1 -> {
//                            设置 字体的颜色
                            val calendarBean = HaibinCalendarTools.getOtherBean(scheme?.other)
                             // Any non-null isMenstrualALL, true or false, turns the text white;
                             // dark text is used only when it is null or the other data doesn't
                             // parse into a bean.
                             calendarBean?.let { calendarBean ->
//                                判断条件
                                  calendarBean.isMenstrualALL?.let {
                                      mSchemeTextPaint.setColor(Color.parseColor("#ffffff"));
                                  } ?: run {
                                      mSchemeTextPaint.setColor(Color.parseColor("#333333"));
                                  }
                             }?:run {
                                mSchemeTextPaint.setColor(Color.parseColor("#333333"));
                            }


                        }

                        else -> {
                            // Here the first scheme's int type decides, not the scheme string:
                            // type 3 gets white text.
                            if (scheme?.type == 3) {
                                mSchemeTextPaint.setColor(Color.parseColor("#ffffff"))
                            } else {
                                mSchemeTextPaint.setColor(Color.parseColor("#333333"))
                            }
                        }
                    }
                }
//   获取日期并绘制
                val text = calendar.day.toString()

                // Days outside the shown month use the other-month paint even when they carry a
                // scheme, so their scheme text color is not used.
                canvas.drawText(text, cx.toFloat(), mTextBaseLine + top, when {
                    calendar.isCurrentMonth  ->  mSchemeTextPaint
                    else -> mOtherMonthTextPaint
                })

//                2 绘制标签文本
                scheme?.let {
                    mSchemeLunarTextPaint.color = HaibinCalendarTools.getTextColor(scheme.type)
                    canvas.drawText(scheme.scheme, cx.toFloat(), mTextBaseLine + y + schemeTextpaddingtop, mSchemeLunarTextPaint)
                }

            } else { // 没有任何标记的展示
                // Days with no schemes at all are drawn with the library's stock paints.
                canvas.drawText(calendar.day.toString(), cx.toFloat(), mTextBaseLine + top, when {
                    calendar.isCurrentDay  ->  mCurDayTextPaint
                    calendar.isCurrentMonth  ->  mCurMonthTextPaint
                    else -> mOtherMonthTextPaint
                })

            }
        }
    }

    /**
     * Member extension, so it can be called only inside this view. Path.addRoundRect needs eight
     * values, an x and y radius for each corner, clockwise from top-left; each corner here gets
     * the same x and y radius, so it is circular.
     */
    fun Canvas.drawCustomRoundedRect(rect: RectF, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float, paint: Paint) {
        val radii = floatArrayOf(
                topLeft, topLeft,       // 左上角圆角
                topRight, topRight,     // 右上角圆角
                bottomRight, bottomRight, // 右下角圆角
                bottomLeft, bottomLeft   // 左下角圆角


        )

        val path = Path()
        path.addRoundRect(rect, radii, Path.Direction.CW)
        drawPath(path, paint)
    }


    private fun canvasMarkIcon(calendar: Calendar?, schemes: MutableList<Calendar.Scheme>?, x: Int, y: Int, canvas: Canvas) {
        // The icon is chosen by the calendar's scheme string; a null calendar or a string that
        // isn't a number falls through to the else branch.
        when (calendar?.scheme?.toIntOrNull()) {
            1 -> {
                val dayData = HaibinCalendarTools.getOtherBean(schemes?.getOrNull(0)?.other)
//                判断该日期是否晚于今日
           when(HaibinCalendarTools.getYMDTimeinmillis(calendar) > HaibinCalendarTools.getDayKey(HaibinCalendarTools.todayDate)){
               true ->{
                   if (calendar.isCurrentDay){
                       // Icons are centered horizontally; with a 100 px cell and a 30 px icon,
                       // left = x + 50 - 15 = x + 35.
                       val left = x + (mItemWidth / 2f - (iconBitmapTodayMenstrualPre?.width ?: 0) / 2f)
                       val top =y+ iconPadddingtop
                       iconBitmapTodayMenstrualPre?.let {
                           canvas.drawBitmap(it, left, top, paint)
                       }
                   }
               }
               false ->{
                   // isMenstrualALL has three outcomes: true draws a menstrual icon (today's
                   // version on the current day), false draws nothing, and null draws the pre icon
                   // only on the current day.
                   val menstrualALL = dayData?.isMenstrualALL
                   if (menstrualALL != null) {
                       if (menstrualALL) {

                               if (calendar.isCurrentDay) {

                                   // 使用 .width 属性获取图标的宽度
                                   val left: Float = x + (mItemWidth / 2f - (iconBitmapTodayMenstrual?.width ?: 0) / 2f)
                                   val top = y + iconPadddingtop

                                   iconBitmapTodayMenstrual?.let {
                                       canvas.drawBitmap(it, left, top, paint)
                                   }
                               }else{



                                   // 使用 .width 属性获取图标的宽度
                                   val left: Float = x + (mItemWidth / 2f - (iconBitmapMenstrual?.width ?: 0) / 2f)
                                   val top = y + iconPadddingtop

                                   iconBitmapMenstrual?.let {
                                       canvas.drawBitmap(it, left, top, paint)
                                   }

                               }


                       }
                   } else if (calendar.isCurrentDay) {
                       val left = x + (mItemWidth / 2f - (iconBitmapTodayMenstrualPre?.width ?: 0) / 2f)
                       val top = y + iconPadddingtop
                       iconBitmapTodayMenstrualPre?.let {
                           canvas.drawBitmap(it, left, top, paint)
                       }
                   }
               }
           }

            }
            2 -> {

                // Scheme 2 draws its icon only on the current day; other days of this type show
                // the background alone.
                if (calendar.isCurrentDay) {

                    // 使用 .width 属性获取图标的宽度
                    val left: Float = x + (mItemWidth / 2f - (iconBitmapTodayOvulation?.width ?: 0) / 2f)
                    val top = y + iconPadddingtop

                    iconBitmapTodayOvulation?.let {
                        canvas.drawBitmap(it, left, top, paint)
                    }
                }
            }
            3 -> {

                // 使用 .width 属性获取图标的宽度
                val left: Float = x + (mItemWidth / 2f - (iconBitmapOvulation?.width ?: 0) / 2f)
                // Scheme 3 is the only case that draws an icon on every day, and it sits 4dp from
                // the cell top instead of 5dp.
                val top = y + iconOvulationPadddingtop

                iconBitmapOvulation?.let {
                    canvas.drawBitmap(it, left, top, paint)
                }
            }
            else -> {
                // Every other scheme string, including none, draws the safe-period icon only on
                // the current day.
                if (calendar?.isCurrentDay == true) {
                    // 在 calendar 的位置绘制图标
                      // 使用 .width 属性获取图标的宽度
                    val left: Float = x + (mItemWidth / 2f - (iconBitmapTodayMenstrualSafe?.width ?: 0) / 2f)
                    val top = y + iconSafePadddingtop

                    iconBitmapTodayMenstrualSafe?.let {
                        canvas.drawBitmap(it, left, top, paint)
                    }
                }
            }
        }
    }

    private fun drawScaledBitmap(canvas: Canvas, bitmap: Bitmap, x: Int, y: Int) {
        // The bitmap is drawn at 94% of its pixel size. A 100 by 100 bitmap in a 120 by 110 cell
        // becomes 94 by 94, with left = x + 13 and top = y + 8 + 4 = y + 12.
        val bitmapWidth = bitmap.width * 0.94f
        val bitmapHeight = bitmap.height * 0.94f
        // 中心位置左上角坐标
        val centerX = x + (mItemWidth - bitmapWidth) / 2f
        val centerY = y + (mItemHeight - bitmapHeight) / 2f + 4f

        val destinationRect = RectF(centerX, centerY, centerX + bitmapWidth, centerY + bitmapHeight)
        // A null source rect draws the whole bitmap, scaled into destinationRect.
        canvas.drawBitmap(bitmap, null, destinationRect, paint)
    }
}
