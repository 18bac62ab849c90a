/*
 * Builds the day-by-day marks for a cycle calendar view from recorded menstrual cycles, and
 * returns a map from each marked day's key to a scheme calendar. calculateHistoryDateTypes walks
 * the cycles in list order and marks each one's bleeding days. For a cycle with an end date, it
 * places an ovulation day 14 days before the following start and a fertile window from 5 days
 * before to 4 days after that day. The last cycle also gets an ovulation day and a window counted
 * back 14 days from its own start. All marking methods write into one shared map, so a later write
 * replaces an earlier one for the same day, except that ovulation and fertile marks skip days that
 * already hold scheme 1. getDayKey reduces calendars to local-midnight milliseconds so the loops
 * compare whole days.
 */
package com.daltalix.fhrinstruments.main.mainpage.beiyun

import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.CalendarOtherBean
import com.daltalix.fhrinstruments.main.mainpage.beiyun.bean.GetUserCycleRecordListResult
import com.daltalix.fhrinstruments.main.utils.DateUtil
import java.util.Calendar

/**
 * startDateCalendar is read only once, to compute the day key passed to markMenstruationPeriod.
 */
class MenstrualCycleCalculatorHistory(
    private val startDateCalendar: Calendar
) {

    /**
     * Returns an empty map when historyCycles is null or empty. Within each cycle, menstruation is
     * marked before ovulation and fertile days, so the scheme-1 checks in those later steps can
     * see the bleeding days.
     */
    fun calculateHistoryDateTypes(historyCycles: List<GetUserCycleRecordListResult>?): Map<String, com.haibin.calendarview.Calendar> {
        // 创建一个空的日期类型映射表（用日期字符串作为 Key）
        val dateTypeMap: MutableMap<String, com.haibin.calendarview.Calendar> = mutableMapOf()

        val todayCalendar = getDayKey(startDateCalendar)

        // 1. 处理历史周期数据
        historyCycles?.apply {
            // Cycles are processed in list order, so a later cycle's menstruation marks overwrite
            // any earlier marks on the same day without checking.
            forEachIndexed { index, cycle ->
                // 月经期的开始和结束日期
                var menstruationStart: Calendar =
                    HaibinCalendarTools.getCalendarByStr(cycle.cycleStartDate)
                var menstruationEnd: Calendar =
                    HaibinCalendarTools.getCalendarByStr(cycle.menstrualEndDate)

                if (cycle.cycleEndDate != null) {
                    // The day after cycleEndDate is taken as the next period's start. For example,
                    // if the cycle ends on day 28, periodEnd is day 29, ovulation falls on day 15,
                    // and the fertile window runs from day 10 through day 19.
                    val periodEnd =
                        HaibinCalendarTools.getCalendarByStr(cycle.cycleEndDate).apply {
                            add(Calendar.DAY_OF_YEAR, 1)
                        }
                    // 1. 计算周期结束后的排卵日
                    val ovulationDate = calculateOvulationDate(periodEnd)

                    // 2. 计算受孕期的开始和结束日期
                    val fertileStart = calculateFertileStart(ovulationDate)
                    val fertileEnd = calculateFertileEnd(ovulationDate)
                    // 2. 标记月经期
                    markMenstruationPeriod(
                        menstruationStart,
                        menstruationEnd,
                        todayCalendar,
                        dateTypeMap,
                        cycle
                    )

                    // 3. 标记排卵日
                    if (ovulationDate.timeInMillis >= menstruationStart.timeInMillis) {
                        // The callback runs only if the ovulation day was actually placed, so the
                        // whole window is skipped when ovulation lands on a menstruation day.
                        // Because the window is drawn after ovulation is placed, markFertilePeriod
                        // finds scheme 3 on that day and keeps it.
                        markOvulationDay(ovulationDate, dateTypeMap) {
                            // When the window would begin before this cycle's start, it is clamped
                            // to menstruationStart.
                            if (fertileStart.timeInMillis < menstruationStart.timeInMillis) {
                                markFertilePeriod(menstruationStart, fertileEnd, dateTypeMap)
                            } else {
                                // 3. 标记受孕期（排卵日前5天到排卵日后4天）
                                markFertilePeriod(fertileStart, fertileEnd, dateTypeMap)
                            }
                        }
                    }
                } else {
                    markMenstruationPeriod(
                        menstruationStart,
                        menstruationEnd,
                        todayCalendar,
                        dateTypeMap,
                        cycle
                    )
                }

                // For the last cycle, the fertile window is drawn first and the ovulation mark is
                // written afterwards, replacing the window's entry on that day unless the day
                // holds scheme 1.
                if (index == this.size - 1) {
                    // 1. 计算当前周期的排卵日
                    val ovulationDate =
                        calculateOvulationDateCurrent(
                            HaibinCalendarTools.getCalendarByStr(cycle.cycleStartDate)
                        )
                    // 2. 计算受孕期的开始和结束日期
                    val fertileStart = calculateFertileStart(ovulationDate)

                    val fertileEnd = calculateFertileEnd(ovulationDate)

                    // 3. 标记受孕期（排卵日前5天到排卵日后4天）
                    markFertilePeriod(fertileStart, fertileEnd, dateTypeMap)

                    // 3. 标记排卵日
                    markOvulationDay(ovulationDate, dateTypeMap) {
                    }
                }
            }
        }

        // 返回日期类型映射表
        return dateTypeMap
    }

    // 计算排卵日（下次月经开始日期前14天）
    private fun calculateOvulationDate(nextPeriodStart: Calendar): Calendar {
        // The input is cloned so the caller's calendar is not moved by the add.
        return (nextPeriodStart.clone() as Calendar)
            .apply {
                add(Calendar.DAY_OF_YEAR, -14)
            }
    }

    // 计算受孕期开始（排卵日前5天）
    private fun calculateFertileStart(ovulationDate: Calendar): Calendar {
        return (ovulationDate.clone() as Calendar)
            .apply {
                add(Calendar.DAY_OF_YEAR, -5)
            }
    }

    // 计算受孕期结束（排卵日后4天）
    private fun calculateFertileEnd(ovulationDate: Calendar): Calendar {
        return (ovulationDate.clone() as Calendar)
            .apply {
                add(Calendar.DAY_OF_YEAR, 4)
            }
    }

    // 标记月经期
    private fun markMenstruationPeriod(
        start: Calendar,
        end: Calendar,
        startDate: Long,
        dateTypeMap: MutableMap<String, com.haibin.calendarview.Calendar>,
        cycle: GetUserCycleRecordListResult
    ) {
        // current is a copy that advances one day per pass. todayCalendar here holds the day key
        // of the first bleeding day, not the current date.
        val current = start.clone() as Calendar

        val todayCalendar = getDayKey(current)
        val menstruationEndDate = getDayKey(end)
        // The loop is inclusive of the end day and compares day keys, so time-of-day differences
        // do not matter. If end is before start, nothing is marked.
        while (getDayKey(current) <= menstruationEndDate) {
            // A daily record matches only when its menstrualDate equals current formatted with
            // DateUtil.getFormatTimeStrYMDHMS, so the time part of current must also agree with
            // the stored string.
            val find =
                cycle.menstrualRecordList?.find {
                    it.menstrualDate == DateUtil.getFormatTimeStrYMDHMS(current)
                }
            //开始日同时也是结束日
            if (todayCalendar == getDayKey(current) && menstruationEndDate == getDayKey(current)) {
                // Sub-types are chosen in this order: "4" for a one-day period, "7" for the first
                // day, "8" for the last day, "6" for a middle day with a record, and "" for any
                // other day. The first three carry record details when a record matches.
                HaibinCalendarTools.getSchemeCalendar(
                    current,
                    1,
                    "4",
                    CalendarOtherBean(
                        cycle.id,
                        find?.id,
                        true,
                        true,
                        find?.dysmenorrhea,
                        find?.flow,
                        find?.color
                    )
                ).apply {
                    dateTypeMap[this.toString()] = this
                }
            } else if (todayCalendar == getDayKey(current)) {
                HaibinCalendarTools.getSchemeCalendar(
                    current,
                    1,
                    "7",
                    CalendarOtherBean(
                        cycle.id,
                        find?.id,
                        true,
                        true,
                        find?.dysmenorrhea,
                        find?.flow,
                        find?.color
                    )
                ).apply {
                    dateTypeMap[this.toString()] = this
                }
            } else if (menstruationEndDate == getDayKey(current)) {
                HaibinCalendarTools.getSchemeCalendar(
                    current,
                    1,
                    "8",
                    CalendarOtherBean(
                        cycle.id,
                        find?.id,
                        true,
                        true,
                        find?.dysmenorrhea,
                        find?.flow,
                        find?.color
                    )
                )
                    .apply {
                        dateTypeMap[this.toString()] = this
                    }
            } else if (find != null) {
                HaibinCalendarTools.getSchemeCalendar(
                    current,
                    1,
                    "6",
                    CalendarOtherBean(
                        cycle.id,
                        find.id,
                        true,
                        true,
                        find.dysmenorrhea,
                        find.flow,
                        find.color,
                    )
                )
                    .apply {
                        dateTypeMap[this.toString()] = this
                    }
            } else {
                // A middle day with no record still gets scheme 1, so later ovulation and fertile
                // marks will not cover it.
                HaibinCalendarTools.getSchemeCalendar(
                    current,
                    1,
                    "",
                    CalendarOtherBean(
                        cycle.id,
                        null,
                        false,
                        true,
                        null,
                        null,
                        null,
                    )
                )
                    .apply {
                        dateTypeMap[this.toString()] = this
                    }
            }
            current.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // 标记受孕期
    private fun markFertilePeriod(
        start: Calendar,
        end: Calendar,
        dateTypeMap: MutableMap<String, com.haibin.calendarview.Calendar>
    ) {
        // Fertile days use scheme 2 with "1" for the first marked day, "2" for the window's last
        // day, "3" when both apply, and no sub-type for the days between.
        val current = start.clone() as Calendar

        var currentType = getDayKey(current)

        val fertilePeriodEnd = getDayKey(end)
        var oneTime = true
        while (getDayKey(current) <= fertilePeriodEnd) {

            val key = getDayKey(current)
            //月经不覆盖
            val mapkey = HaibinCalendarTools.getMapkey(current)
            // Days already marked as menstruation (scheme 1) are left untouched. This relies on
            // getMapkey producing the same key as the toString used when storing.
            if (dateTypeMap[mapkey]?.scheme?.toInt() != 1) {

                // The first non-menstruation day becomes the window's visible start. For example,
                // if days 10 to 12 are bleeding days, day 13 gets "1".
                if (oneTime) {
                    oneTime = false
                    currentType = key
                }

                //已标记为排卵日
                if (dateTypeMap[mapkey]?.scheme?.toInt() == 3) {
                    // An existing ovulation day is rewritten only when it is the first marked day
                    // of the window; otherwise its ovulation mark stays.
                    if (currentType == key) {
                        HaibinCalendarTools.getSchemeCalendar(current, 3, "1").apply {
                            dateTypeMap[this.toString()] = this
                        }
                    }
                } else if (currentType == key && fertilePeriodEnd == key) {
                    // The "2" and "3" end markers are tied to the window's actual last day, so if
                    // that day is a menstruation day, no end marker is drawn.
                    HaibinCalendarTools.getSchemeCalendar(current, 2, "3").apply {
                        dateTypeMap[this.toString()] = this
                    }
                } else if (currentType == key) {
                    HaibinCalendarTools.getSchemeCalendar(current, 2, "1").apply {
                        dateTypeMap[this.toString()] = this
                    }
                } else if (fertilePeriodEnd == key) {
                    HaibinCalendarTools.getSchemeCalendar(current, 2, "2").apply {
                        dateTypeMap[this.toString()] = this
                    }
                } else {
                    HaibinCalendarTools.getSchemeCalendar(current, 2).apply {
                        dateTypeMap[this.toString()] = this
                    }
                }
            }
            current.add(Calendar.DAY_OF_YEAR, 1)
        }
    }

    // 标记排卵日
    private fun markOvulationDay(
        ovulationDate: Calendar,
        dateTypeMap: MutableMap<String, com.haibin.calendarview.Calendar>,
        callback: () -> Unit
    ) {
        // The lookup checks whether the ovulation day already holds a mark.
        val calendar = dateTypeMap[HaibinCalendarTools.getMapkey(ovulationDate)]
        // If that mark is scheme 1, the method stops before marking and the callback is not run.
        if (calendar != null && calendar.scheme?.toInt() == 1) return
        // Any other existing entry for that day, such as a fertile mark, is replaced by scheme 3.
        HaibinCalendarTools.getSchemeCalendar(ovulationDate, 3).apply {
            dateTypeMap[this.toString()] = this
            callback()
        }
    }


    /**
     * 去除时间戳的时分秒
     *
     */
    fun getDayKey(calendar: Calendar): Long {
        // The input is cloned so clearing the fields does not alter the caller's calendar. The
        // result is local midnight in milliseconds, used as a whole-day key.
        val dayCalendar = calendar.clone() as Calendar
        dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
        dayCalendar.set(Calendar.MINUTE, 0)
        dayCalendar.set(Calendar.SECOND, 0)
        dayCalendar.set(Calendar.MILLISECOND, 0)
        return dayCalendar.timeInMillis
    }

    // 计算排卵日
    private fun calculateOvulationDateCurrent(periodStart: Calendar): Calendar {
        // The ovulation day is counted 14 days back from the cycle's own start date.
        return (periodStart.clone() as Calendar)
            .apply {
                add(Calendar.DAY_OF_YEAR, -14)
            }
    }
}
