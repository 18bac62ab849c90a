/*
 * Converts date-time strings and Calendar values into display strings, epoch milliseconds, weekday
 * numbers and whole-day differences. Most string helpers delegate to getFormatTime, which parses
 * "yyyy-MM-dd HH:mm:ss" input and formats it with the requested pattern, returning "" on any
 * failure. The getReservationDY methods parse on their own without catching, so bad input throws
 * there. Every formatter is built per call, except one shared formatter used only for logging.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.utils.log.LogCommon
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object DateUtil {

    /**
     * Returns Calendar.DAY_OF_WEEK, where Sunday is 1 and Saturday is 7; a parse failure gives 0
     * millis, which is still read as a weekday.
     */
    fun getWeekStr(dateTime: String?, format: String):Int{
        val formatTimeStr = getFormatTimeLong(dateTime, format)

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = formatTimeStr

        return calendar[Calendar.DAY_OF_WEEK]

    }

    fun getFormatTimeStrYMD(calendar: Calendar): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val formattedDate = sdf.format(calendar.time)

        return formattedDate
    }

    fun getFormatTimeStrYMDHMS(calendar: Calendar): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val formattedDate = sdf.format(calendar.time)

        return formattedDate
    }

    /**
     * Input must match "yyyy-MM-dd HH:mm:ss"; a null or mismatched string is caught and gives "".
     * Only the output pattern varies.
     */
    fun getFormatTime(dateTime: String?, format: String): String {
        try {
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val d: Date = sdf.parse(dateTime)
            val sdf3 = SimpleDateFormat(format)
            return sdf3.format(d)
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Unlike getFormatTime, the caller's pattern is used for parsing, and any failure returns 0
     * rather than throwing.
     */
    fun getFormatTimeLong(dateTime: String?, format: String): Long {
        try {

            val sss = SimpleDateFormat(format)

            val d: Date = sss.parse(dateTime)

            return d.time

        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    fun getReservationDateCommon(reservationTime: String?, format: String): String {
        return getFormatTime(reservationTime, format)
    }

    fun getReservationDate(reservationTime: String?): String {
        // The explicit null check returns "" directly; getFormatTime would also return "" for
        // null, through its catch.
        reservationTime?.let {
            return getFormatTime(reservationTime, "yyyy-MM-dd")
        } ?: return ""

    }

    fun getReservationDate2(reservationTime: String?): String {
        return getFormatTime(reservationTime, "yyyy/MM/dd")
    }

    fun getReservationDateMonth(reservationTime: String?): String {
        return getFormatTime(reservationTime, "MM-dd")
    }

    fun getReservationDateMonthSplitPoint(reservationTime: String?): String {
        reservationTime?.let {
            return getFormatTime(reservationTime, "MM.dd")
        } ?: return ""
    }

    fun getReservationDateTime(reservationTime: String?): String {
        return getFormatTime(reservationTime, "yyyy-MM-dd HH:mm")
    }

    fun getReservationTime(reservationTime: String?): String {
        return getFormatTime(reservationTime, "HH:mm")
    }

    fun getYear(reservationTime: String?): String {
        return getFormatTime(reservationTime, "yyyy")
    }

    fun getMonth(reservationTime: String?): String {
        return getFormatTime(reservationTime, "MM")
    }

    fun getDay(reservationTime: String?): String {
        return getFormatTime(reservationTime, "dd")
    }

    /**
     * For 65000 ms, seconds is 65, minutes 1 and the remainder 5, giving "1:05". For 30000 ms,
     * zero minutes prints as "00", giving "00:30". Minutes are not padded once they are above
     * zero.
     */
    fun convertToMinutesSeconds(millis: Long): String {
        var seconds = millis / 1000 // 将毫秒转换为秒
        val minutes = seconds / 60 // 计算分钟数
        seconds %= 60 // 计算剩余的秒数

        val minutesStr = if (minutes > 0) minutes else "00"
        val secondsStr = if (seconds < 10) "0$seconds" else seconds

        return "$minutesStr:$secondsStr"
    }

    /**
     * Both copies are moved to midnight so only calendar days count. For cal1 at 23:00 and cal2 at
     * 01:00 the next day, the result is 1; it is negative when cal2 is earlier.
     */
    fun calculateDaysBetween(cal1: Calendar, cal2: Calendar): Long {
        // 创建两个Calendar实例的副本，以确保原始对象不被修改
        val start = cal1.clone() as Calendar
        val end = cal2.clone() as Calendar

        // 将时间归零为当天的起始时刻
        resetTimeToMidnight(start)
        resetTimeToMidnight(end)

        // 计算毫秒差
        val diffInMillis = end.timeInMillis - start.timeInMillis

        // 将毫秒差转换为天数
        return TimeUnit.MILLISECONDS.toDays(diffInMillis)
    }

    // 辅助方法：将时间归零为当天的起始时刻
    private fun resetTimeToMidnight(calendar: Calendar) {
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
    }


    /**
     * Parse errors are not caught here and reach the caller. Month and day are unpadded, so month
     * 3, day 5 gives "3.5", whereas getReservationDateMonthSplitPoint gives "03.05".
     */
    fun getReservationDYPoint(reservationTime: String?): String {
        reservationTime?.let {
            //将传入的时间转换为Calendar
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.parse(reservationTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            return "$month.$day"
        } ?: return ""

    }

    /**
     * Same parsing as getReservationDYPoint, with no catch, joining unpadded month and day with
     * Chinese month and day characters.
     */
    fun getReservationDYChinese(reservationTime: String?): String {
        reservationTime?.let {
            //将传入的时间转换为Calendar
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val date = sdf.parse(reservationTime)
            val calendar = Calendar.getInstance()
            calendar.time = date
            val month = calendar.get(Calendar.MONTH) + 1
            val day = calendar.get(Calendar.DAY_OF_MONTH)

            return "${month}月${day}日"
        } ?: return ""

    }

    /**
     * Shared formatter, used only to log the rounded time below.
     */
    private val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    /**
     * 将时间戳的秒和毫秒归零（精确到分钟）
     * @param timestamp 时间戳，以毫秒为单位
     * @return 秒和毫秒归零后的时间戳
     */
    fun formatTimestampToYearMonthDayHourMinuteWithZeroSeconds(timestamp: Long): Long {
        // Clears only seconds and milliseconds, so 12:34:56.789 becomes 12:34:00.000 in the
        // default time zone.
        val calStart = Calendar.getInstance()
        calStart.timeInMillis = timestamp
        calStart.set(Calendar.SECOND, 0)
        calStart.set(Calendar.MILLISECOND, 0)

        LogCommon.d(">>>>>>","格式化时间:"+sdf.format(calStart.time))

        return calStart.timeInMillis
    }

}
