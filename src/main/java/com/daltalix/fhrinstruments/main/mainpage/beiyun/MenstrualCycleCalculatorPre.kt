/*
 * Projects a menstrual cycle onto a date range and labels every day in it for a calendar view.
 * Starting from lastPeriodStart, it steps by cycleLength to find each period start in the range.
 * For each cycle it marks the period days, the fertile window and the ovulation day into one map
 * keyed per day, and it also marks the ovulation before lastPeriodStart. Later writes replace
 * earlier ones, so the order period, fertile window, ovulation matters. Days left unmarked are
 * then filled with a plain entry, and the first ovulation not before the current day is reported
 * through a callback.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import com.daltalix.fhrinstruments.main.utils.DateUtil
import java.util.Calendar

/**
 * All day comparisons go through getDayKey, so the time of day held in the passed calendars does
 * not shift results; cycleLength must be positive or the stepping loops in
 * calculateAllPeriodStarts never end.
 */
class MenstrualCycleCalculatorPre(
    private val lastPeriodStart: Calendar, // 最后一次月经开始日期（作为参考日期）
    private val periodDuration: Int,     // 经期持续天数
    private val cycleLength: Int,         // 月经周期长度
    private val startDateCalendar: Calendar,
    private val endDateCalendar: Calendar,
    private val currentDayCalendar: com.haibin.calendarview.Calendar
) {

    /**
     * True while no ovulation day has been reported through the callback; markOvulationDay clears
     * it after the first report, and calculateTwoYearDateTypes sets it again so each call can
     * report once.
     */
    var firstovulation=true




    /**
     * Returns day entries for startDateCalendar through endDateCalendar inclusive, typed 1 for
     * period, 2 for fertile window, 3 for ovulation and 4 for any other day; callback is invoked
     * at most once per call.
     */
    fun calculateTwoYearDateTypes(callback: (Calendar) -> Unit): Map<String, com.haibin.calendarview.Calendar> {

        // 初始化结果集合
        val result = mutableMapOf<String, com.haibin.calendarview.Calendar>()

        val calendar = Calendar.getInstance()

        // 计算日期范围

        val startDate = getDayKey(startDateCalendar)
        val endDate = getDayKey(endDateCalendar)

        // 1. 获取所有周期起始时间点
        val allPeriodStartDates = calculateAllPeriodStarts(startDate, endDate)

        firstovulation=true

        // The ovulation of the cycle that ended at lastPeriodStart is counted 14 days back: a last
        // period starting on day 0 gives ovulation on day -14 and a fertile window from day -19 to
        // day -10.
        val ovulationDate = calculateOvulationDateCurrent(lastPeriodStart)

        val fertileStart = calculateFertileStart(ovulationDate)
        val fertileEnd = calculateFertileEnd(ovulationDate)


        // Marked only when that ovulation day is on or after the range start; the fertile window
        // is then clipped so it never begins before startDateCalendar.
        if (ovulationDate.timeInMillis >= startDateCalendar.timeInMillis) {
            //标记排卵日
            markOvulationDay(ovulationDate, result, callback) {
                //标记易孕期
                if (fertileStart.timeInMillis < startDateCalendar.timeInMillis) {
                    markFertilePeriod(startDateCalendar, fertileEnd, result)
                } else {
                    markFertilePeriod(fertileStart, fertileEnd, result)
                }
            }
        }

        // 2. 遍历所有周期起始时间点
        for (periodStart in allPeriodStartDates) {

            // 2.1 计算经期结束时间
            val periodEnd = calculatePeriodEnd(periodStart)

            // 2.2 标记经期范围
            markMenstruationPeriod(periodStart, periodEnd, startDate, result)

            // 2.3 计算排卵日（周期起始时间 + 周期长度 - 14）
            val ovulationDate = calculateOvulationDate(periodStart)

            val fertileStart = calculateFertileStart(ovulationDate)
            val fertileEnd = calculateFertileEnd(ovulationDate)

            // Skipped when cycleLength is below 14, since ovulation would then fall before its own
            // period start. With a 28-day cycle starting on day 0, ovulation is day 14 and the
            // window runs from day 9 to day 18; clipping to periodStart only applies to cycles
            // shorter than 19 days.
            if (ovulationDate.timeInMillis >= periodStart.timeInMillis) {
                //标记排卵日
                markOvulationDay(ovulationDate, result, callback) {
                    //标记易孕期
                    if (fertileStart.timeInMillis < periodStart.timeInMillis) {
                        markFertilePeriod(periodStart, fertileEnd, result)
                    } else {
                        markFertilePeriod(fertileStart, fertileEnd, result)
                    }
                }
            }

        }


        // Walks the range one day at a time from the midnight of startDate, and gives every day
        // that has no period, fertile or ovulation mark a type 4 entry.
        var calendar1 = Calendar.getInstance()
        calendar1.timeInMillis = startDate

        while (getDayKey(calendar1) <= endDate) {

            val key = HaibinCalendarTools.getMapkey(calendar1)

            if (!result.containsKey(key)) {
                result[key] = HaibinCalendarTools.getSchemeCalendar(
                    calendar1,
                    4
                )
            }

            calendar1.add(Calendar.DAY_OF_YEAR, 1)
        }


        return result
    }

    // 辅助方法：计算日期范围内的周期起始时间点
    private fun calculateAllPeriodStarts(
        startDate: Long,
        endDate: Long
    ): List<Calendar> {
        // Collects every cycle start reachable from lastPeriodStart in whole steps of cycleLength
        // within the range. The backward loop includes lastPeriodStart itself, and the forward
        // loop begins one cycle later so that date is not added twice.
        val startDateAll = mutableListOf<Calendar>()


        var date = lastPeriodStart.clone() as Calendar

        // 向前计算
        while (getDayKey(date) >= startDate) {
            startDateAll.add(date.clone() as Calendar)
            date.add(Calendar.DAY_OF_YEAR, -cycleLength)
        }

        // 向后计算
        date = lastPeriodStart.clone() as Calendar
        date.add(
            Calendar.DAY_OF_YEAR,
            cycleLength
        ) // 避免重复计算当前周期

        while (getDayKey(date) <= endDate) {
            startDateAll.add(date.clone() as Calendar)
            date.add(Calendar.DAY_OF_YEAR, cycleLength)
        }

        // 包含最后一次月经开始日期
        val currentTimestamp = getDayKey(lastPeriodStart)
        if (currentTimestamp in startDate..endDate) {
            if (!startDateAll.any { getDayKey(it) == getDayKey(lastPeriodStart) }) {
                startDateAll.add(lastPeriodStart.clone() as Calendar)
            }
        }


        // 按时间排序
        return startDateAll.sortedBy { it.timeInMillis }
    }

    // 计算经期结束时间（周期起始时间 + 经期天数 - 1）
    private fun calculatePeriodEnd(periodStart: Calendar): Calendar {
        // The period spans periodDuration days inclusive, so a start on day 0 with 5 days ends on
        // day 4. A duration of 0 or less puts the end before the start, and markMenstruationPeriod
        // then marks nothing.
        val calendar = periodStart.clone() as Calendar
        calendar.add(
            Calendar.DAY_OF_YEAR,
            periodDuration - 1
        )
        return calendar
    }


    // 计算当前周期的排卵日（周期起始时间 - 14）
    private fun calculateOvulationDateCurrent(periodStart: Calendar): Calendar {
        // Here periodStart is treated as the end of the previous cycle, so ovulation lies 14 days
        // before it rather than after it.
        val calendar = periodStart.clone() as Calendar
        calendar.add(Calendar.DAY_OF_YEAR, -14)
        return calendar
    }


    // 计算排卵日（周期起始时间 + 周期长度 - 14）
    private fun calculateOvulationDate(periodStart: Calendar): Calendar {
        // Ovulation is placed 14 days before the next period start: a start on day 0 with
        // cycleLength 30 gives day 16.
        val calendar = periodStart.clone() as Calendar
        calendar.add(Calendar.DAY_OF_YEAR, cycleLength)

        val calendar2 = calendar.clone() as Calendar
        calendar2.add(Calendar.DAY_OF_YEAR, -14)
        return calendar2
    }

    // 计算易孕期开始日（排卵日 - 5）
    private fun calculateFertileStart(ovulationDate: Calendar): Calendar {
        // Together with calculateFertileEnd this yields a ten-day window, from five days before
        // ovulation through four days after, so ovulation is its sixth day.
        val calendar = ovulationDate.clone() as Calendar
        calendar.add(Calendar.DAY_OF_YEAR, -5)
        return calendar
    }


    // 计算易孕期结束日（排卵日 + 4）
    private fun calculateFertileEnd(ovulationDate: Calendar): Calendar {
        val calendar = ovulationDate.clone() as Calendar
        calendar.add(Calendar.DAY_OF_YEAR, 4)
        return calendar
    }


    // 标记经期
    private fun markMenstruationPeriod(
        start: Calendar,
        end: Calendar,
        startDate: Long,
        result: MutableMap<String, com.haibin.calendarview.Calendar>
    ) {


        // Every day gets type 1, with sub-mark 3 on the first day, 9 on the last and 5 in between;
        // for a one-day period the first-day branch wins. These writes overwrite an earlier
        // cycle's fertile or ovulation entries.
        val current = start.clone() as Calendar

        val startTs = getDayKey(current)

        val endTs = getDayKey(end)

        while (getDayKey(current) <= endTs) {

            if (startTs == getDayKey(current)) {
                val calendarInfo =
                    HaibinCalendarTools.getSchemeCalendar(
                        current,
                        1,
                        "3"
                    )

                // Stored under calendarInfo.toString(), while later checks look days up with
                // HaibinCalendarTools.getMapkey; both must give the same key for those checks to
                // see period days.
                result[calendarInfo.toString()] = calendarInfo
            } else if (endTs == getDayKey(current)) {
                val calendarInfo =
                    HaibinCalendarTools.getSchemeCalendar(
                        current,
                        1,
                        "9"
                    )
                result[calendarInfo.toString()] = calendarInfo
            } else {
                val calendarInfo =
                    HaibinCalendarTools.getSchemeCalendar(
                        current,
                        1,
                        "5"
                    )
                result[calendarInfo.toString()] = calendarInfo
            }

            current.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // 标记易孕期
    private fun markFertilePeriod(
        start: Calendar,
        end: Calendar,
        result: MutableMap<String, com.haibin.calendarview.Calendar>


    ) {

        val current = start.clone() as Calendar

        var startTs = getDayKey(current)

        val endTs = getDayKey(end)

        // The first day of the window that is not already a period day becomes the window start,
        // so a window whose leading days overlap a period starts after them.
        var isOvulation = true

        var currentTsLast = getDayKey(current)

        while (getDayKey(current) <= endTs) {

            val currentTimestamp = getDayKey(current)

            val schemeCalendar = result.get(HaibinCalendarTools.getMapkey(current))

            // Days already typed 1 (period) are left untouched and cannot become the window start.
            if (schemeCalendar?.scheme?.toInt() != 1) {

                if (isOvulation) {
                    startTs = currentTimestamp
                    isOvulation = false
                }

                // A window reduced to one day gets sub-mark 3, the first counted day gets 1, the
                // end day gets 2 and the other days get none. If the end day is a period day, no
                // day in the window gets sub-mark 2.
                if (startTs == currentTimestamp && endTs == currentTimestamp) {
                    val calendarInfo =
                        HaibinCalendarTools.getSchemeCalendar(
                            current,
                            2,
                            "3"
                        )
                    result[calendarInfo.toString()] = calendarInfo
                } else if (startTs == currentTimestamp) {
                    val calendarInfo =
                        HaibinCalendarTools.getSchemeCalendar(
                            current,
                            2,
                            "1"
                        )
                    result[calendarInfo.toString()] = calendarInfo
                } else if (endTs == currentTimestamp) {
                    val calendarInfo =
                        HaibinCalendarTools.getSchemeCalendar(
                            current,
                            2,
                            "2"
                        )
                    result[calendarInfo.toString()] = calendarInfo
                } else {
                    val calendarInfo =
                        HaibinCalendarTools.getSchemeCalendar(
                            current,
                            2
                        )
                    result[calendarInfo.toString()] = calendarInfo
                }
            }

            current.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // 标记排卵日
    private fun markOvulationDay(
        ovulationDate: Calendar,
        result: MutableMap<String, com.haibin.calendarview.Calendar>,
        callback: (Calendar) -> Unit,
        callbackovulation: () -> Unit
    ) {

        val schemeCalendar =
            result.get(HaibinCalendarTools.getMapkey(ovulationDate))

        // An ovulation day that falls on a period day is skipped entirely, so neither the callback
        // nor the fertile window runs for that cycle.
        if (schemeCalendar?.scheme?.toInt() == 1) return

        // Checked in processing order, so the reported day is the first ovulation handled in this
        // call whose converted time is not before currentDayCalendar.
        if (firstovulation && HaibinCalendarTools.getCalendar(ovulationDate).timeInMillis
            >=
            currentDayCalendar.timeInMillis
        ) {
            // 仅回调第一个不早于当天的排卵日
            callback(ovulationDate)
            firstovulation = false
        }

        //先通过回调标记易孕期，再标记排卵日
        callbackovulation()

        // Written after the fertile window so that the type 3 entry replaces the window's entry on
        // the ovulation day itself.
        val calendarInfo =
            HaibinCalendarTools.getSchemeCalendar(
                ovulationDate,
                3
            )
        result[calendarInfo.toString()] = calendarInfo
    }

    // 工具方法：获取日期时间戳（去除时分秒）
    fun getDayKey(calendar: Calendar): Long {
        // Midnight of the same calendar day in the calendar's own time zone, so any two instants
        // on one day give equal keys.
        val cal = calendar.clone() as Calendar
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        return cal.timeInMillis
    }

    fun getCalendarByStr(date: String?): Calendar {
        // A null or empty string yields the current moment; otherwise the text is parsed by
        // DateUtil with the given date-time pattern.
        return if (!date.isNullOrEmpty()) Calendar.getInstance().apply {
            timeInMillis = DateUtil.getFormatTimeLong(
                date,
                "yyyy-MM-dd HH:mm:ss"
            )
        } else Calendar.getInstance()
    }
}
