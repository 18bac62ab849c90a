/*
 * Works out, for any single day, where that day falls among the stored cycle records. The result
 * covers the start, middle and end of menstruation, the fertile window and ovulation, and the
 * current and next records, whether actual or predicted. getRecordInfo sorts recordArray newest
 * first and sends the date to one of four builders: before the oldest record, inside a recorded
 * cycle, inside the newest record's expected cycle, or beyond it, where cycles are projected by
 * repeating the expected length. Three of the builders share applyEasyPregnancy for the
 * fertile-window flags. recordArray is shared mutable state and must be set before any query;
 * getNextOvulationDay reads it as well.
 */
package com.daltalix.kmp.mod_menstrual_record.domain

import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.daysUntil
import kotlinx.datetime.plus

/**
 * 经期记录管理，根据记录计算指定日期的经期信息
 */
object MenstrualRecordManager {

    /** 当前缓存的周期记录 */
    var recordArray: List<MenstrualRecordModel> = emptyList()

    /**
     * 根据经期记录，获取指定日期的信息
     * @param date 指定日期
     * @param menstrualPeriod 经期长度
     * @param menstrualCycle 经期周期
     */
    fun getRecordInfo(
        date: LocalDate,
        menstrualPeriod: Int,
        menstrualCycle: Int,
    ): MenstrualRecordInfo {

        // Newest start comes first. Records whose start cannot be parsed sort to the end, because
        // null keys compare lowest.
        val sortedRecords = sortedRecords()

        // Despite the names, first is the newest record and last is the oldest one, or one with no
        // parsable start.
        val firstRecordModel = sortedRecords.firstOrNull()
        val lastRecordModel = sortedRecords.lastOrNull()
        val firstCycleStartDate = firstRecordModel?.cycleStartDate?.toLocalDateOrNull()
        val lastCycleStartDate = lastRecordModel?.cycleStartDate?.toLocalDateOrNull()

        when {
            /** 在最早的记录日期前 */
            lastCycleStartDate != null && date < lastCycleStartDate -> {
                // If the oldest record's start is unparsable, this branch is skipped, and early
                // dates fall through to the later branches.
                return getBeforeFirstRecordInfo(date, sortedRecords.lastOrNull())
            }

            /** 在最新的记录日期后，根据预测周期计算 */
            firstCycleStartDate != null && date >= firstCycleStartDate -> {
                // Expected start of the cycle after the newest record, for example the newest
                // start plus 28 days for a 28-day cycle. Days up to the day before it still belong
                // to the newest record.
                val nextCycleStartDate = firstCycleStartDate.plus(DatePeriod(days = menstrualCycle))
                /**
                 * 仍在最新记录的周期内时，使用最新记录中标注的月经经期
                 */
                return if (date <= nextCycleStartDate.plus(DatePeriod(days = -1))) {
                    getAfterLastRecordInfo(
                        date,
                        nextCycleStartDate,
                        menstrualPeriod,
                        menstrualCycle,
                        sortedRecords.firstOrNull(),
                    )
                } else {
                    /** 超过该周期后，以最新记录的开始日按周期取模，全部按照期望周期预测 */
                    getPredictRecordInfo(
                        date,
                        menstrualPeriod,
                        menstrualCycle,
                        firstCycleStartDate,
                    )
                }
            }
            /** 周期计算 */
            else -> {
                // Dates from the oldest start up to the day before the newest start are matched
                // against the actual records.
                return getNormalRecordInfo(date, menstrualPeriod, menstrualCycle, sortedRecords)
            }
        }
    }

    /**
     * gap counts the days from date to the oldest record's start. Days 19 through 10 before that
     * start are the fertile window, and day 14 before it is ovulation. No menstruation end date is
     * checked, and the menstruation flags stay unset.
     */
    private fun getBeforeFirstRecordInfo(
        date: LocalDate,
        nextRecordModel: MenstrualRecordModel?,
    ): MenstrualRecordInfo {
        return MenstrualRecordInfo(
            date = date,
            nextRecord = nextRecordModel,
        ).apply {
            nextRecordModel?.cycleStartDate?.toLocalDateOrNull()?.let { nextDay ->
                val gap = date.daysUntil(nextDay)
                /** 计算是否处于易孕期时间内 */
                isInEasyPregnancy = gap in 10 until 20
                isEasyPregnancyStart = gap == 19
                isEasyPregnancyEnd = gap == 10
                /** 计算之前信息也要展示排卵日 */
                isOvulationDay = gap == 14
            }
        }
    }

    /**
     * Walks the records newest to oldest and keeps the previously visited record, which is the
     * next one in time, in backRecordModel. This lets each cycle know where the following cycle
     * starts. The first record whose range contains date wins, so where a marked end overlaps the
     * next cycle, the newer record takes precedence. If nothing matches, the result carries only
     * the date.
     */
    private fun getNormalRecordInfo(
        date: LocalDate,
        menstrualPeriod: Int,
        menstrualCycle: Int,
        records: List<MenstrualRecordModel>,
    ): MenstrualRecordInfo {
        var backRecordModel: MenstrualRecordModel? = null
        var lastRecordMenstrualEndDate: LocalDate? = null
        records.forEach { model ->
            val thisCycleStartDate = model.cycleStartDate?.toLocalDateOrNull() ?: run {
                // A record without a parsable start is skipped but still becomes the following
                // record for the next one visited. That older cycle then falls back to its own
                // nextCycleStartDate.
                backRecordModel = model
                return@forEach
            }
            val thatCycleStartDate =
                backRecordModel?.cycleStartDate?.toLocalDateOrNull()
                    ?: model.nextCycleStartDate?.toLocalDateOrNull()
            // Example: a 28-day cycle starts on day 0, the following start is day 30 and the
            // marked end is day 25. The range ends at max(29, 25, 27), which is day 29.
            val predictedCycleEndDate = cycleRangeEnd(
                cycleStartDate = thisCycleStartDate,
                cycleEndDate = model.cycleEndDate?.toLocalDateOrNull(),
                nextCycleStartDate = thatCycleStartDate,
                menstrualCycle = menstrualCycle,
            )

            if (date in thisCycleStartDate..predictedCycleEndDate) {
                return MenstrualRecordInfo(
                    date = date,
                    currentRecord = model,
                    nextRecord = backRecordModel,
                    menstrualItem = model.getMenstrualItem(date.toYmd()),
                ).apply {
                    isMenstrualStart = date == thisCycleStartDate
                    // Only this record's own marked menstruation end is used. Without it,
                    // isInMenstrual and isMenstrualEnd stay unset and the fertile window is
                    // skipped.
                    model.menstrualEndDate?.toLocalDateOrNull()?.let {
                        lastRecordMenstrualEndDate = it
                    }
                    /** 实际的月经开始结束时间，生理期记录使用的时间 */
                    lastRecordMenstrualEndDate?.let {
                        val range = thisCycleStartDate..it
                        isInMenstrual = date in range
                        isMenstrualEnd = date == it
                    }
                    applyEasyPregnancy(this, date, lastRecordMenstrualEndDate, thatCycleStartDate)
                }
            }

            // Remember this record as the next cycle in time for the older record visited next.
            backRecordModel = model
        }
        return MenstrualRecordInfo(date = date)
    }

    /**
     * Builds the view for a date inside the newest record's expected cycle. The predicted next
     * record runs one full cycle from nextCycleStartDate. The fertile window is counted back from
     * that predicted start, using the newest record's marked menstruation end.
     */
    private fun getAfterLastRecordInfo(
        date: LocalDate,
        nextCycleStartDate: LocalDate,
        menstrualPeriod: Int,
        menstrualCycle: Int,
        currentRecord: MenstrualRecordModel?,
    ): MenstrualRecordInfo {
        val yPredictDate = nextCycleStartDate.toYmd()
        // Last day of the predicted cycle; with a 28-day cycle this is the start plus 27.
        val predictNextCycleMenses = nextCycleStartDate.plus(DatePeriod(days = menstrualCycle - 1))
            .toYmd()
        val nextPredictRecordModel =
            MenstrualRecordModel(
                cycleStartDate = yPredictDate,
                cycleEndDate = predictNextCycleMenses,
            )
        if (currentRecord == null) {
            return MenstrualRecordInfo(
                date = date,
                currentRecord = currentRecord,
                predictNextRecord = nextPredictRecordModel,
            )
        }
        // If the record's start is unparsable, the result carries only the date.
        return currentRecord.cycleStartDate?.toLocalDateOrNull()?.let { thisCycleStartDate ->
            MenstrualRecordInfo(
                date = date,
                currentRecord = currentRecord,
                predictNextRecord = nextPredictRecordModel,
                menstrualItem = currentRecord.getMenstrualItem(date.toYmd()),
            ).apply {
                val lastRecordMenstrualEndDate =
                    currentRecord.menstrualEndDate?.toLocalDateOrNull()
                isMenstrualStart = date == thisCycleStartDate
                lastRecordMenstrualEndDate?.let {
                    val range = thisCycleStartDate..it
                    isInMenstrual = date in range
                    isMenstrualEnd = date == it
                }
                applyEasyPregnancy(this, date, lastRecordMenstrualEndDate, nextCycleStartDate)
            }
        } ?: MenstrualRecordInfo(date = date)
    }

    /**
     * Projects whole cycles of menstrualCycle days forward from the newest start. Example: cycle
     * 28, period 5, and date 60 days after the newest start. preCycle is 2, the projected cycle
     * runs from day 56 to day 83, and menstruation runs from day 56 to day 60, so date is both in
     * menstruation and at its end. The next cycle starts on day 84, with menstruation until day
     * 88.
     */
    private fun getPredictRecordInfo(
        date: LocalDate,
        menstrualPeriod: Int,
        menstrualCycle: Int,
        firstCycleStartDate: LocalDate,
    ): MenstrualRecordInfo {
        val daysFromCycleStart = firstCycleStartDate.daysUntil(date)
        // Integer division picks the whole cycle that contains date. With a positive cycle length
        // it is at least 1, because this path is only reached after the newest record's expected
        // cycle has ended.
        val preCycle = daysFromCycleStart / menstrualCycle
        val thisMonthCycleStart = firstCycleStartDate.plus(DatePeriod(days = menstrualCycle * preCycle))
        val thisMonthCycleEnd = thisMonthCycleStart.plus(DatePeriod(days = menstrualCycle - 1))
        val thisMonthCycleMenstrualEnd = thisMonthCycleStart.plus(DatePeriod(days = menstrualPeriod - 1))

        val yPredictDate = thisMonthCycleStart.toYmd()
        val predictNextCycleMenses = thisMonthCycleEnd.toYmd()
        // Here cycleEndDate is the end of the whole cycle, whereas the next-month model below
        // stores the end of menstruation in that field.
        val nextPredictRecordModel = MenstrualRecordModel(
            cycleStartDate = yPredictDate,
            cycleEndDate = predictNextCycleMenses,
        )

        val nextMonthCycleStartDate = thisMonthCycleStart.plus(DatePeriod(days = menstrualCycle))
        val nextMonthCycleMenstrualEnd =
            thisMonthCycleMenstrualEnd.plus(DatePeriod(days = menstrualCycle))
        val nextMonthTempRecordModel = MenstrualRecordModel(
            cycleStartDate = nextMonthCycleStartDate.toYmd(),
            cycleEndDate = nextMonthCycleMenstrualEnd.toYmd(),
        )

        return MenstrualRecordInfo(
            date = date,
            predictCurrentRecord = nextPredictRecordModel,
            predictNextRecord = nextMonthTempRecordModel,
        ).apply {
            isInMenstrual = date in thisMonthCycleStart..thisMonthCycleMenstrualEnd
            isMenstrualStart = date == thisMonthCycleStart
            isMenstrualEnd = date == thisMonthCycleMenstrualEnd
            applyEasyPregnancy(
                this,
                date,
                thisMonthCycleMenstrualEnd,
                nextMonthTempRecordModel.cycleStartDate?.toLocalDateOrNull(),
            )
        }
    }

    /** 按开始日从新到旧排序 */
    private fun sortedRecords(): List<MenstrualRecordModel> =
        recordArray.sortedByDescending { it.cycleStartDate?.toLocalDateOrNull() }

    /**
     * 周期结束取「下周期开始前一日」「标注结束」「开始+周期-1」中的最大值。
     */
    private fun cycleRangeEnd(
        cycleStartDate: LocalDate,
        cycleEndDate: LocalDate?,
        nextCycleStartDate: LocalDate?,
        menstrualCycle: Int,
    ): LocalDate {
        // listOfNotNull always keeps the start-plus-cycle term, so max() never receives an empty
        // list.
        return listOfNotNull(
            nextCycleStartDate?.plus(DatePeriod(days = -1)),
            cycleEndDate,
            cycleStartDate.plus(DatePeriod(days = menstrualCycle - 1)),
        ).max()
    }

    /**
     * 计算易孕期与排卵日：下一周期开始日或月经结束日为空时整段跳过，
     * 月经结束日距下一周期开始不超过 14 天时也不计算。
     *
     * @param menstrualEndDate 当前展示周期使用的月经结束日；有标注则用标注，否则用预测得到的结束日。
     */
    private fun applyEasyPregnancy(
        info: MenstrualRecordInfo,
        date: LocalDate,
        menstrualEndDate: LocalDate?,
        nextCycleStartDate: LocalDate?,
    ) {
        if (nextCycleStartDate == null || menstrualEndDate == null) return
        /** 距下一周期开始的天数 */
        val gap = date.daysUntil(nextCycleStartDate)
        // Example: the next start is day 28 and menstruation ends on day 4, 24 days apart, so the
        // flags are set. A date on day 14 has a gap of 14 and is ovulation, and the window covers
        // days 9 to 18.
        if (menstrualEndDate.daysUntil(nextCycleStartDate) <= 14) return
        info.isInEasyPregnancy = gap in 10 until 20
        info.isEasyPregnancyStart = gap == 19
        info.isEasyPregnancyEnd = gap == 10
        info.isOvulationDay = gap == 14
    }

    /** 计算今天及之后最近的排卵日（下一周期开始前 14 天） */
    fun getNextOvulationDay(menstrualCycle: Int): LocalDate? {
        // Projects from the newest record's start in steps of menstrualCycle and takes ovulation
        // as 14 days before each projected start.
        val first = sortedRecords().firstOrNull() ?: return null
        var calendarDate = first.cycleStartDate?.toLocalDateOrNull() ?: return null
        val today = todayLocalDate()
        while (true) {
            // The first candidate is one full cycle after the newest start. Example: cycle 28,
            // with the newest start 40 days before today. Day 14 has already passed, so day 42,
            // two days from today, is returned.
            calendarDate = calendarDate.plus(DatePeriod(days = menstrualCycle))
            val bookingDay = calendarDate.plus(DatePeriod(days = -14))
            if (bookingDay == today || bookingDay > today) {
                return bookingDay
            }
        }
    }

}
