/*
 * Serializable record of one day in a cycle: phase, period, a pregnancy rate kept as text, and a
 * date string that is parsed on every call. Each date helper returns an empty string when the date
 * does not parse. The formatters only re-render the month and day, and isToday matches the
 * normalized date against today's yyyy-MM-dd string.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import com.daltalix.kmp.mod_menstrual_record.domain.normalizeToYmd
import com.daltalix.kmp.mod_menstrual_record.domain.toLocalDateOrNull
import com.daltalix.kmp.mod_menstrual_record.domain.todayLocalDate
import kotlinx.datetime.DayOfWeek
import kotlinx.datetime.LocalDate
import kotlinx.datetime.number
import kotlinx.serialization.Serializable

@Serializable
data class DailyCycleInfoModel(
    val dayInPhase: Int? = null,
    val periodName: String? = null,
    val pregnancyRate: String = "1",
    val period: Int? = null,
    val dayInCycle: Int? = null,
    val date: String = "",
) {
    /**
     * Converts the rate text to a number, so "12.5" gives 12.5.
     */
    fun getRate(): Double {
        // "<1" is mapped to 1.0, the same value used for text that does not parse, such as "abc".
        if (pregnancyRate == "<1") return 1.0
        return pregnancyRate.toDoubleOrNull() ?: 1.0
    }

    fun localDateOrNull(): LocalDate? = date.toLocalDateOrNull()

    /** 判断 date 是否是今天 */
    fun isToday(): Boolean {
        val ymd = date.normalizeToYmd() ?: return false
        // Plain string equality, so both sides must share the yyyy-MM-dd form that toYmdSafe
        // produces.
        return ymd == todayLocalDate().toYmdSafe()
    }

    /** 获取日期的月份-日期格式：MM.dd */
    fun formatMonthDayDot(): String {
        val ld = localDateOrNull() ?: return ""
        // Zero-padded, so month 3, day 5 becomes "03.05".
        val month = ld.month.number.toString().padStart(2, '0')
        val day = ld.day.toString().padStart(2, '0')
        return "$month.$day"
    }

    /** 获取日期的月份-日期格式：MM月dd日 */
    fun formatMonthDayCn(): String {
        val ld = localDateOrNull() ?: return ""
        val month = ld.month.number.toString().padStart(2, '0')
        val day = ld.day.toString().padStart(2, '0')
        return "${month}月${day}日"
    }

    /** 获取日期的月份-日期格式：M.d */
    fun formatMonthDayShort(): String {
        val ld = localDateOrNull() ?: return ""
        // No padding here, so month 3, day 5 becomes "3.5".
        val month = ld.month.number.toString()
        val day = ld.day.toString()
        return "$month.$day"
    }

    /** 获取日期对应的中文星期 */
    fun chineseWeekday(): String {
        val ld = localDateOrNull() ?: return ""
        // The when covers all seven DayOfWeek values, so it needs no else branch.
        return when (ld.dayOfWeek) {
            DayOfWeek.MONDAY -> "周一"
            DayOfWeek.TUESDAY -> "周二"
            DayOfWeek.WEDNESDAY -> "周三"
            DayOfWeek.THURSDAY -> "周四"
            DayOfWeek.FRIDAY -> "周五"
            DayOfWeek.SATURDAY -> "周六"
            DayOfWeek.SUNDAY -> "周日"
        }
    }
}
