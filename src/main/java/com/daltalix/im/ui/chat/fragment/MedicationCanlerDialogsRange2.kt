/*
 * Shows a bottom dialog where the user picks a date range on a CalendarView and returns it to
 * callback as two "yyyy-MM-dd" strings. initData sets up the views, scrolls to the given year,
 * month and day, and preselects a range. That range is the one confirmed last time
 * (lastStart/lastend) if there is one, and otherwise defaultStrat to defaultEnd. While the user
 * taps, the range listener keeps the latest tapped day in clickOneCalendar. On confirm, onClick
 * reads the view's selected range, sends its first and last days to callback, and saves them in
 * lastStart/lastend for the next initData on this instance.
 */
package com.daltalix.im.ui.chat.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.haibin.calendarview.CalendarView
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import java.text.SimpleDateFormat
import java.util.Calendar

class MedicationCanlerDialogsRange2(
    var year: Int,
    var month: Int,
    var day: Int,
    val defaultStrat: Calendar,
    val defaultEnd: Calendar,
    var isShow: Boolean,
    val callback: (String, String) -> Unit
) : BaseDialog(R.layout.medication_month_dialog_range, 0), View.OnClickListener {
    /**
     * selectDay, selecteYear and selecteMonth copy the view's current day, year and month in
     * initData, before it scrolls to the requested date.
     */
    var selectDay: Int = 0
    var selecteYear: Int = 0
    var selecteMonth: Int = 0
    var calendarViews: CalendarView? = null
    var clickOneCalendar: com.haibin.calendarview.Calendar? = null
    /**
     * lastStart and lastend are written only by the confirm branch of onClick, so the first
     * initData always falls back to the defaults.
     */
    var lastStart: com.haibin.calendarview.Calendar? = null
    var lastend: com.haibin.calendarview.Calendar? = null

    override fun initData(view: View) {
        setGravity(Gravity.BOTTOM)
        val llLeft = view.findViewById<LinearLayout>(R.id.llLeft)
        val tvYear = view.findViewById<TextView>(R.id.tvYear)
        val llRight = view.findViewById<LinearLayout>(R.id.llRight)
        calendarViews = view.findViewById(R.id.calendarViews)
        val ll_close = view.findViewById<RelativeLayout>(R.id.ll_close)
        val receiverToday = view.findViewById<TextView>(R.id.receiverToday)
        // The header shows year and month with 年/月 suffixes, and the month-change listener below
        // rewrites it whenever the visible month changes.
        tvYear.text = "${calendarViews?.curYear}年${calendarViews?.curMonth}月"
        selecteYear = calendarViews?.curYear ?: 0
        selecteMonth = calendarViews?.curMonth ?: 0
        selectDay = calendarViews?.curDay ?: 0
        calendarViews?.setOnMonthChangeListener { year, month ->
            tvYear.text = "${year}年${month}月"
        }
        calendarViews?.scrollToCalendar(year, month, day)
        // The view is preselected with the range confirmed earlier if there is one, otherwise with
        // defaultStrat to defaultEnd.
        if (lastStart != null && lastend != null) {
            calendarViews?.setSelectStartCalendar(lastStart)
            calendarViews?.setSelectEndCalendar(lastend)
        } else {
            val calendar = com.haibin.calendarview.Calendar()
            calendar.year = year
            calendar.year = defaultStrat.get(Calendar.YEAR)
            // java.util.Calendar months run from 0 to 11, while the view's Calendar uses the month
            // number as shown in the header, so MONTH 2 becomes month 3.
            calendar.month = defaultStrat.get(Calendar.MONTH) + 1
            calendar.day = defaultStrat.get(Calendar.DAY_OF_MONTH)

            val calendar2 = com.haibin.calendarview.Calendar()
            calendar2.year = year
            calendar2.year = defaultEnd.get(Calendar.YEAR)
            calendar2.month = defaultEnd.get(Calendar.MONTH) + 1
            calendar2.day = defaultEnd.get(Calendar.DAY_OF_MONTH)

            calendarViews?.setSelectStartCalendar(calendar)
            calendarViews?.setSelectEndCalendar(calendar2)
        }
        // Only onCalendarRangeSelect does anything; both out-of-range callbacks are left empty.
        calendarViews?.setOnCalendarRangeSelectListener(object :
            CalendarView.OnCalendarRangeSelectListener {
            override fun onCalendarSelectOutOfRange(calendar: com.haibin.calendarview.Calendar?) {

            }

            override fun onSelectOutOfRange(
                calendar: com.haibin.calendarview.Calendar?,
                isOutOfRange: Boolean
            ) {
            }

            override fun onCalendarRangeSelect(
                calendar: com.haibin.calendarview.Calendar?,
                isEnd: Boolean
            ) {
                // Latest tapped day, used when the view's range is empty.
                clickOneCalendar = calendar
                LogCommon.e("SelectCalendarRange", "onCalendarSelect: $calendar")
            }
        })
        llLeft.setOnClickListener(this)
        llRight.setOnClickListener(this)
        ll_close.setOnClickListener(this)
        receiverToday.setOnClickListener(this)
    }

    override fun dialogType() = 1

    override fun onClick(v: View) {
        when (v.id) {
            // The left and right arrows page one month back or forward, and the header follows
            // through the month-change listener.
            R.id.llLeft -> calendarViews!!.scrollToPre(true)
            R.id.llRight -> calendarViews!!.scrollToNext(true)
            R.id.ll_close -> {
                dismiss()
            }
            // Confirm closes the dialog and reports the chosen range.
            R.id.receiverToday -> {
                dismiss()
                val selectCalendarRange = calendarViews?.selectCalendarRange
                if (selectCalendarRange?.isNotEmpty() == true) {
                    // With two or more entries, the first entry becomes the start and the last
                    // entry becomes the end.
                    if (selectCalendarRange.size >= 2) {
                        val calendar = selectCalendarRange[0]
                        val calendar2 = selectCalendarRange[selectCalendarRange.size - 1]
                        callback.invoke(SimpleDateFormat("yyyy-MM-dd").format(calendar.timeInMillis),
                            SimpleDateFormat("yyyy-MM-dd").format(calendar2.timeInMillis))
                        lastStart = calendar
                        lastend = calendar2
                    } else {
                        // Only one day picked: it is both start and end of the range
                        val calendar = selectCalendarRange[0]
                        lastStart = calendar
                        lastend = calendar
                        callback.invoke(SimpleDateFormat("yyyy-MM-dd").format(calendar?.timeInMillis),
                            SimpleDateFormat("yyyy-MM-dd").format(calendar?.timeInMillis))
                    }
                } else {
                    // An empty range falls back to the last tapped day, which is used as both
                    // start and end.
                    val calendar = clickOneCalendar
                    callback.invoke(SimpleDateFormat("yyyy-MM-dd").format(calendar?.timeInMillis),
                        SimpleDateFormat("yyyy-MM-dd").format(calendar?.timeInMillis))
                    lastStart = calendar
                    lastend = calendar
                }
            }
        }
    }
}
