/*
 * Opens a time-only or a date-only picker dialog through TimePickerBuilderUtils and passes the
 * chosen value back to the caller as a string. Each method first turns the incoming text into a
 * Calendar that sets the initial selection. Where a range applies, it spans from ten years ago to
 * now. The builder is then built and shown, and the callback runs only when the user picks a
 * value. No state is kept between calls.
 */
package com.daltalix.fhrinstruments.homehealth.util

import android.content.Context
import android.view.View
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ToolsKt
import java.util.Calendar
import java.util.Date

object PickerHelper {


    fun showTimePicker(
        context: Context,
        isToday: Boolean,
        selectedTime: String?,
        callback: (String) -> Unit
    ) {
        // 解析默认时间
        val selectedCalendar = Calendar.getInstance()
        // An "HH:mm" value must split into exactly two parts. A part that is not a number keeps
        // the current clock value, so "08:xx" gives hour 8 with the present minute. Null, empty or
        // any other shape leaves the picker at the current time.
        selectedTime?.let {
            if (it.isNotEmpty()) {
                // 解析时间格式 HH:mm
                val timeParts = it.split(":")
                if (timeParts.size == 2) {
                    val hour = timeParts[0].toIntOrNull()
                    selectedCalendar.set(Calendar.HOUR_OF_DAY, hour ?: selectedCalendar.get(Calendar.HOUR_OF_DAY))
                    val minute = timeParts[1].toIntOrNull()
                    selectedCalendar.set(Calendar.MINUTE, minute ?: selectedCalendar.get(Calendar.MINUTE))
                    selectedCalendar.set(Calendar.SECOND, 0)
                }
            }
        }

        // 定义时间选择器维度
        val dateStart: Calendar = Calendar.getInstance()
        dateStart.add(Calendar.YEAR, -10)
        val dateEnd: Calendar = Calendar.getInstance()
        val timePickerView =
            TimePickerBuilderUtils(context) { date: Date?, v: View? ->
                val time = Tools.getHourMinuteFromDate(date)
                callback(time)
            }.setType(booleanArrayOf(false, false, false, true, true, false))
                .setDate(selectedCalendar)
        // Only when the day is today does the picker get the window from ten years ago to this
        // moment; for any other day no range is set.
        if (isToday) {
            timePickerView.setRangDate(dateStart, dateEnd)
        }
        timePickerView.build()?.show()
    }

    fun showDatePicker(
        context: Context,
        selectedDate: String?,
        callback: (String) -> Unit
    ) {
        // 时间选择范围
        val dateStart: Calendar = Calendar.getInstance()
        val dateEnd: Calendar = Calendar.getInstance()
        dateStart.add(Calendar.YEAR, -10)
        // A null or empty date opens the picker on today; otherwise the text is read as
        // yyyy-MM-dd.
        val date = if (!selectedDate.isNullOrEmpty()) {
            ToolsKt.parseDateToCalendar(selectedDate, "yyyy-MM-dd")
        } else {
            Calendar.getInstance()
        }
        val timePickerView =
            TimePickerBuilderUtils(context) { date: Date?, v: View? ->
                callback(ToolsKt.getDateFromDate(date!!))
            }.setType(booleanArrayOf(true, true, true, false, false, false))
                .setDate(date)
                .setRangDate(dateStart, dateEnd)
        timePickerView.build()?.show()
    }
}
