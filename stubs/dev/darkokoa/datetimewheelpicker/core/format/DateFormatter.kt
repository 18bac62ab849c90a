// Stand-in for datetime-wheel-picker formatting (dev.darkokoa.datetimewheelpicker.core.format), which
// is not served: how the date wheels name years, months and days, and in which order they stand.
package dev.darkokoa.datetimewheelpicker.core.format

import androidx.compose.ui.text.intl.Locale
import kotlinx.datetime.Month
import kotlinx.datetime.number
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.time.format.TextStyle

enum class MonthDisplayStyle { FULL, SHORT, NUMERIC }

/** Which of the year, month and day wheels carry the CJK unit (年/月/日, 년/월/일). */
data class CjkSuffixConfig(
    val showYearSuffix: Boolean = true,
    val showMonthSuffix: Boolean = true,
    val showDaySuffix: Boolean = true,
) {
    companion object {
        val showAll = CjkSuffixConfig()
    }
}

enum class DateField { YEAR, MONTH, DAY }

interface DateFormatter {
    /** The order of the wheels, as the locale writes a short date. */
    val fieldOrder: List<DateField>
    fun formatYear(year: Int): String
    fun formatMonth(month: Month): String
    fun formatDay(day: Int): String
}

fun dateFormatter(
    locale: Locale = Locale.current,
    monthDisplayStyle: MonthDisplayStyle = MonthDisplayStyle.SHORT,
    cjkSuffixConfig: CjkSuffixConfig = CjkSuffixConfig.showAll,
): DateFormatter {
    val javaLocale = java.util.Locale.forLanguageTag(locale.toLanguageTag())
    val units = when (javaLocale.language) {
        "zh", "ja" -> Triple("年", "月", "日")
        "ko" -> Triple("년", "월", "일")
        else -> null
    }
    val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
        FormatStyle.SHORT, null, IsoChronology.INSTANCE, javaLocale,
    )
    val order = listOf(
        DateField.YEAR to pattern.indexOf('y'),
        DateField.MONTH to pattern.indexOf('M'),
        DateField.DAY to pattern.indexOf('d'),
    ).sortedBy { if (it.second < 0) Int.MAX_VALUE else it.second }.map { it.first }

    return object : DateFormatter {
        override val fieldOrder: List<DateField> = order

        override fun formatYear(year: Int): String =
            if (units != null && cjkSuffixConfig.showYearSuffix) "$year${units.first}" else "$year"

        override fun formatMonth(month: Month): String {
            val numeric = if (units != null && cjkSuffixConfig.showMonthSuffix) {
                "${month.number}${units.second}"
            } else {
                "${month.number}"
            }
            return when (monthDisplayStyle) {
                MonthDisplayStyle.NUMERIC -> numeric
                MonthDisplayStyle.SHORT ->
                    if (units != null) numeric
                    else java.time.Month.of(month.number).getDisplayName(TextStyle.SHORT, javaLocale)
                MonthDisplayStyle.FULL -> java.time.Month.of(month.number).getDisplayName(TextStyle.FULL, javaLocale)
            }
        }

        override fun formatDay(day: Int): String =
            if (units != null && cjkSuffixConfig.showDaySuffix) "$day${units.third}" else "$day"
    }
}
