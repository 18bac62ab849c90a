/*
 * Shows a calendar dialog for picking a date range and reports the chosen start and end to the
 * callback as yyyy-MM-dd strings. initData binds the views, scrolls to the requested month and
 * preselects a range: the last confirmed range if this instance has one, otherwise defaultStrat to
 * defaultEnd. The range listener stores the most recently tapped day in clickOneCalendar. onClick
 * pages between months, closes the dialog, or confirms and stores the reported bounds in lastStart
 * and lastend. initData must run before onClick, because calendarViews is only assigned there.
 */
package com.daltalix.im.ui.chat.fragment

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.daltalix.common.base.BaseDialog
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import java.text.SimpleDateFormat

/**
 * year, month and day set the month shown first. defaultStrat and defaultEnd give the starting
 * selection when no range has been confirmed before. callback receives the start and end strings.
 */
class MedicationCanlerDialogsRange(year: Int, month: Int, day: Int, defaultStrat: java.util.Calendar, defaultEnd: java.util.Calendar, isShow: Boolean,val callback: (String, String) -> Unit) :
    BaseDialog(
        R.layout.medication_month_dialog_range,
        0
    ), View.OnClickListener {
    var calendarViews: CalendarView? = null
    var selecteYear = 0
    var selecteMonth = 0
    var selectDay = 0
    val defaultStrat: java.util.Calendar
    val defaultEnd: java.util.Calendar
    var isShow: Boolean = false
    var year: Int = 0
    var month: Int = 0
    var day: Int = 0

    init {
        this.year = year
        this.month = month
        this.day = day
        this.isShow = isShow
        this.defaultEnd = defaultEnd
        this.defaultStrat = defaultStrat
    }


    override fun initData(view: View) {
        setGravity(Gravity.TOP);
        val llLeft = view.findViewById<LinearLayout>(R.id.llLeft)
        val tvYear = view.findViewById<TextView>(R.id.tvYear)
        val llRight = view.findViewById<LinearLayout>(R.id.llRight)
        calendarViews = view.findViewById<CalendarView>(R.id.calendarViews)
        val ll_close = view.findViewById<RelativeLayout>(R.id.ll_close)
        val receiverToday = view.findViewById<TextView>(R.id.receiverToday)
        // The header starts from the view's current year and month, and the month change listener
        // below keeps it in step while paging.
        tvYear.text = calendarViews?.curYear.toString() + "年" + calendarViews?.curMonth + "月"
        selecteYear = calendarViews?.curYear ?: 0
        selecteMonth = calendarViews?.curMonth ?: 0
        selectDay = calendarViews?.curDay ?: 0

        calendarViews?.setOnMonthChangeListener(object : CalendarView.OnMonthChangeListener {
            override fun onMonthChange(year: Int, month: Int) {
                tvYear.text = "" + year + "年" + month + "月"
            }
        })
        // This runs before the preselection, so the view opens on the constructor's month even if
        // the preselected range lies elsewhere.
        calendarViews?.scrollToCalendar(this.year, this.month, this.day)
        // Both fields stay null until a confirm in onClick sets them, so only a reused instance
        // restores its earlier range.
        if (lastStart != null && lastend != null) {
            calendarViews?.setSelectStartCalendar(lastStart)
            calendarViews?.setSelectEndCalendar(lastend)
        } else {
            val defaultStartCalendar = Calendar()
            defaultStartCalendar.year = this.year
            defaultStartCalendar.year = defaultStrat.get(java.util.Calendar.YEAR)
            // java.util.Calendar counts months from 0 and this calendar view counts from 1. For
            // example, MONTH 0 becomes month 1.
            defaultStartCalendar.month = defaultStrat.get(java.util.Calendar.MONTH) + 1
            defaultStartCalendar.day = defaultStrat.get(java.util.Calendar.DATE)

            val defaultEndCalendar = Calendar()
            defaultEndCalendar.year = this.year
            defaultEndCalendar.year = defaultEnd.get(java.util.Calendar.YEAR)
            defaultEndCalendar.month = defaultEnd.get(java.util.Calendar.MONTH) + 1
            defaultEndCalendar.day = defaultEnd.get(java.util.Calendar.DATE)

            calendarViews?.setSelectStartCalendar(defaultStartCalendar)
            calendarViews?.setSelectEndCalendar(defaultEndCalendar)
        }



        calendarViews?.setOnCalendarRangeSelectListener(object :
            CalendarView.OnCalendarRangeSelectListener {
            override fun onCalendarSelectOutOfRange(calendar: Calendar) {

            }

            override fun onSelectOutOfRange(
                calendar: Calendar,
                isOutOfMinRange: Boolean
            ) {
            }

            // This fires for both the start tap and the end tap, so it holds whichever day was
            // tapped last. Confirm falls back to it when the range has fewer than two days.
            override fun onCalendarRangeSelect(calendar: Calendar, isEnd: Boolean) {
                clickOneCalendar = calendar
                LogCommon.e("SelectCalendarRange", "onCalendarSelect: $calendar")
            }
        })
        llLeft.setOnClickListener(this)
        llRight.setOnClickListener(this)
        ll_close.setOnClickListener(this)
        receiverToday.setOnClickListener(this)

    }

    var lastStart: Calendar? = null
    var lastend: Calendar? = null


    var clickOneCalendar: Calendar? = null
    override fun onClick(v: View) {
        when (v.getId()) {
            R.id.llLeft -> {
                // The !! relies on initData having assigned calendarViews.
                calendarViews!!.scrollToPre(true)
            }

            R.id.llRight -> {
                calendarViews!!.scrollToNext(true)
            }

            R.id.ll_close -> {
                dismiss()
            }

            R.id.receiverToday -> {
                dismiss()
                // The range lists the selected days in order, so its first and last entries give
                // the bounds.
                var selectCalendarRange = calendarViews?.selectCalendarRange
                // With no range, both bounds come from the last tapped day.
                if (selectCalendarRange == null || selectCalendarRange.size == 0) {
                    val clickOneCalendar1 = clickOneCalendar
                    callback(
                        SimpleDateFormat("yyyy-MM-dd").format(clickOneCalendar1?.timeInMillis),
                        SimpleDateFormat("yyyy-MM-dd").format(clickOneCalendar1?.timeInMillis)
                    )
                    lastStart = clickOneCalendar1
                    lastend = clickOneCalendar1
                } else if (selectCalendarRange.size < 2) {
                    // 只选了一天，起止日期都取点击的那一天
                    val clickOneCalendar1 = clickOneCalendar ?: selectCalendarRange[0]
                    // Storing the same day as both ends makes the next initData on this instance
                    // preselect a one-day range.
                    lastStart = clickOneCalendar1
                    lastend = clickOneCalendar1
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val startTime =
                        format.format(clickOneCalendar1?.timeInMillis)
                    val endTime =
                        SimpleDateFormat("yyyy-MM-dd").format(clickOneCalendar1?.timeInMillis)
                    callback(
                        startTime,
                        endTime
                    )
                } else {
                    // For a range of three days, startDate is the first entry and endDate is the
                    // third.
                    var startDate = selectCalendarRange?.get(0)
                    var endDate = selectCalendarRange?.get(selectCalendarRange.size - 1)
                    val format = SimpleDateFormat("yyyy-MM-dd")
                    val startTime =
                        format.format(startDate?.timeInMillis)
                    val endTime =
                        SimpleDateFormat("yyyy-MM-dd").format(endDate?.timeInMillis)
                    callback(
                        startTime,
                        endTime
                    )
                    // Remembering the bounds lets a reopened instance show this range instead of
                    // the defaults.
                    lastStart = startDate
                    lastend = endDate
                }
            }
        }
    }

    override fun dialogType(): Int {
        return 1
    }

}
