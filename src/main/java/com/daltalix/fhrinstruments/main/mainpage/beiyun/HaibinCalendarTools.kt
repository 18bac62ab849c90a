/*
 * Converts between java.util.Calendar, date strings and the haibin CalendarView's Calendar, and
 * builds marked (scheme) days for that view. A cycle type code, optionally joined with a suffix
 * string, selects the scheme's background color through getColor and its label through
 * getSchemeStr. Extra data is stored as JSON in the scheme and read back with getOtherBean. Other
 * helpers build day keys, either as yyyyMMdd strings or as local-midnight milliseconds, so that
 * lookups ignore the time of day.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import android.graphics.Color
import com.google.gson.Gson
import com.daltalix.common.ext.toJsonStr
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.CalendarOtherBean
import com.daltalix.fhrinstruments.main.utils.DateUtil
import java.util.Calendar

object HaibinCalendarTools {

    //生理期
    const val TYPE_MENSTRUATION = 1
    /**
     * Two-digit codes extend a base type with a second digit, matching how getSchemeCalendar joins
     * type and type2; for example, base 1 with suffix "3" gives 13.
     */
    const val TYPE_MENSTRUATION_PRE_START = 13    //生理期开始
    const val TYPE_MENSTRUATION_HEREITCOMES_START_END = 14    //生理期开始月经期结束
    const val TYPE_MENSTRUATION_PRE = 15      //生理前
    const val TYPE_MENSTRUATION_HEREITCOMES = 16      //来了

    const val TYPE_MENSTRUATION_HEREITCOMES_START = 17    //月经期开始

    const val TYPE_MENSTRUATION_HEREITCOMES_END = 18
    const val TYPE_MENSTRUATION_PRE_END = 19
    //排卵期
    const val TYPE_FERTILE = 2
    const val TYPE_FERTILE_START = 21
    const val TYPE_FERTILE_END = 22
    const val TYPE_FERTILE_START_END = 23

    //排卵日
    const val TYPE_OVULATION = 3
    const val TYPE_OVULATION_START = 31

    //安全期
    const val TYPE_SAFE = 4


    /**
     * Shared mutable value, initialized once when the object is first accessed.
     */
    var todayDate: Calendar = Calendar.getInstance()

    /**
     * Expects a 1-based month and pads single-digit months and days with a zero; for example,
     * (2024, 3, 7) gives "20240307".
     */
    fun getMapkeyYMD(year: Int, month: Int, day: Int): String {
        return "" + year + (if (month < 10) "0${month}" else month) + if (day < 10) "0${day}" else day

    }

    fun getMapkey(calendarDate: Calendar): String {
        val year = calendarDate.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added to produce the same key as getMapkeyYMD.
        val month = calendarDate.get(Calendar.MONTH) + 1
        val day = calendarDate.get(Calendar.DAY_OF_MONTH)
        return "" + year + (if (month < 10) "0${month}" else month) + if (day < 10) "0${day}" else day

    }

    /**
     * Copies only the year, month and day; the haibin Calendar takes a 1-based month.
     */
    fun getCalendar(calendarDate: Calendar): com.haibin.calendarview.Calendar {
        val year = calendarDate.get(Calendar.YEAR)
        val month = calendarDate.get(Calendar.MONTH) + 1
        val day = calendarDate.get(Calendar.DAY_OF_MONTH)
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        return calendar
    }

    fun getSchemeCalendar(calendarDate: Calendar, type: Int, type2: String = "", bean: CalendarOtherBean? = null): com.haibin.calendarview.Calendar {
        val year = calendarDate.get(Calendar.YEAR)
        val month = calendarDate.get(Calendar.MONTH) + 1
        val day = calendarDate.get(Calendar.DAY_OF_MONTH)
        val calendar = com.haibin.calendarview.Calendar()
        calendar.year = year
        calendar.month = month
        calendar.day = day
        // scheme keeps only the base type, while the added Scheme uses the combined code.
        calendar.scheme = type.toString()
        // type and type2 are joined as text and parsed back; for example, 1 and "3" give 13. A
        // non-numeric type2 makes toInt throw NumberFormatException. A non-null bean is stored as
        // JSON for getOtherBean.
        calendar.addScheme(
            com.haibin.calendarview.Calendar.Scheme(
                "${type}${type2}".toInt(),
                getColor(("${type}${type2}").toInt()),
                getSchemeStr(("${type}${type2}").toInt()),
                bean?.toJsonStr()
            )
        )
        return calendar
    }


    //    预测经期:#FFD3DD
    //排卵日（预测）：#F4E0FF
    fun getColor(type: Int): Int {

        // Menstruation codes share one pink, and fertile and ovulation codes share one purple;
        // unlisted codes, including TYPE_SAFE, fall back to white.
        return when (type) {
            TYPE_MENSTRUATION -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_PRE_START -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_HEREITCOMES_START_END -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_PRE -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_HEREITCOMES -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_HEREITCOMES_START -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_HEREITCOMES_END -> Color.parseColor("#FFD3DD")
            TYPE_MENSTRUATION_PRE_END -> Color.parseColor("#FFD3DD")
            TYPE_FERTILE -> Color.parseColor("#F4E0FF")
            TYPE_FERTILE_START -> Color.parseColor("#F4E0FF")
            TYPE_FERTILE_END -> Color.parseColor("#F4E0FF")
            TYPE_FERTILE_START_END -> Color.parseColor("#F4E0FF")
            TYPE_OVULATION -> Color.parseColor("#F4E0FF")
            TYPE_OVULATION_START -> Color.parseColor("#F4E0FF")
            else -> Color.parseColor("#ffffff")
        }
    }

    fun getTextColor(type: Int): Int {
        // Only the menstruation sub-codes and the ovulation codes get a colored text; base
        // TYPE_MENSTRUATION, the fertile codes and others map to white.
        return when (type) {
            TYPE_MENSTRUATION_PRE_START -> Color.parseColor("#FF4B77")
            TYPE_MENSTRUATION_PRE -> {
                Color.parseColor("#FF4B77")
            }
            TYPE_MENSTRUATION_HEREITCOMES_START -> Color.parseColor("#FF4B77")
            TYPE_MENSTRUATION_HEREITCOMES_END -> Color.parseColor("#FF4B77")
            TYPE_MENSTRUATION_PRE_END -> Color.parseColor("#FF4B77")
            TYPE_MENSTRUATION_HEREITCOMES_START_END -> Color.parseColor("#FF4B77")
            TYPE_OVULATION -> Color.parseColor("#E043FB")
            TYPE_OVULATION_START -> Color.parseColor("#E043FB")
            else -> Color.parseColor("#ffffff")
        }
    }
    fun getSchemeStr(type: Int): String {
            // Only the predicted-period start and the two ovulation codes carry a label; every
            // other code yields an empty string.
            return when (type) {
            TYPE_MENSTRUATION_PRE_START -> "预测经期"
            TYPE_OVULATION -> "排卵日"
            TYPE_OVULATION_START -> "排卵日"
            else -> {
                ""
            }
        }
    }

    fun getCalendarByStr(date: String?): Calendar {
        // Null or empty input falls back to the current moment instead of being parsed.
        if (date.isNullOrEmpty()) {
            return Calendar.getInstance()
        }
        val tempDate = DateUtil.getFormatTimeLong(date, "yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = tempDate
        return calendar
    }

    fun getYMDTimeinmillis(calendarHb: com.haibin.calendarview.Calendar?): Long {
        val calendar = Calendar.getInstance()
        // A null argument keeps the current time, so the result is today's local midnight.
        calendarHb?.let {
            calendar.timeInMillis = calendarHb.timeInMillis
        }
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    fun getDayKey(calendar: Calendar):Long{
        // Works on a clone so the caller's Calendar is left unchanged; the result is that day's
        // local midnight in milliseconds.
        val tempCal = calendar.clone() as  Calendar
        tempCal.set(Calendar.HOUR_OF_DAY, 0)
        tempCal.set(Calendar.MINUTE, 0)
        tempCal.set(Calendar.SECOND, 0)
        tempCal.set(Calendar.MILLISECOND, 0)
        return tempCal.timeInMillis
    }

    fun getOtherBean(otherJson: String?): CalendarOtherBean? {
        // Any exception thrown during parsing, such as one for malformed JSON, is turned into a
        // null result.
        try {
            return  Gson().fromJson<CalendarOtherBean>(
                otherJson,
                OtherBeanTypeToken().type
            )
        } catch (e: java.lang.Exception) {
            return null
        }
    }

}
