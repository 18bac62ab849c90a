/*
 * Wraps the calendar's list of daily records and supplies toYmdSafe, which builds the yyyy-MM-dd
 * key that isToday compares against.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import kotlinx.serialization.Serializable

/**
 * 好孕日历：本周期每日的周期阶段与怀孕几率。
 */
@Serializable
data class GoodPregnancyCalendarModel(
    val dailyCycleInfoList: List<DailyCycleInfoModel> = emptyList(),
)

/**
 * 自行拼接 `"yyyy-MM-dd"` 格式的日期字符串，月、日补零。
 */
internal fun LocalDate.toYmdSafe(): String {
    val m = month.number.toString().padStart(2, '0')
    val d = day.toString().padStart(2, '0')
    /**
     * Month 3 and day 5 become "03" and "05"; the year is not padded.
     */
    return "$year-$m-$d"
}
