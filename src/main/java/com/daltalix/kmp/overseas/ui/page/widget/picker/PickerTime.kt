/*
 * A picker's date-time held as six plain integer fields, with ordering, minute-step snapping,
 * formatting, and conversion to and from epoch milliseconds and pattern strings. Rounding and
 * ceiling work out a minute offset and pass it to addMinutes. addMinutes carries overflow up
 * through hours, days, months and years, using LimitHelper's month lengths, and keeps seconds as
 * they are. Timestamp conversion goes through kotlinx.datetime in a given time zone, which
 * defaults to the system zone. fromTimeString turns the format into an anchored regex whose
 * capture groups line up with the tokens it found, and returns now() when matching or parsing
 * fails.
 */
package com.daltalix.kmp.overseas.ui.page.widget.picker

import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

/**
 * 数据模型
 */
data class PickerTime(
    val year: Int,
    val month: Int,
    val day: Int,
    val hour: Int,
    val minute: Int,
    val second: Int
) : Comparable<PickerTime> {

    /**
     * Orders by time, comparing fields from year down to second and returning at the first one
     * that differs, so it returns 0 exactly when all six fields are equal.
     */
    override fun compareTo(other: PickerTime): Int {
        // 1. 比较年
        if (this.year != other.year) {
            return this.year.compareTo(other.year)
        }
        // 2. 比较月
        if (this.month != other.month) {
            return this.month.compareTo(other.month)
        }
        // 3. 比较日
        if (this.day != other.day) {
            return this.day.compareTo(other.day)
        }
        // 4. 比较时
        if (this.hour != other.hour) {
            return this.hour.compareTo(other.hour)
        }
        // 5. 比较分
        if (this.minute != other.minute) {
            return this.minute.compareTo(other.minute)
        }
        // 6. 比较秒
        return this.second.compareTo(other.second)
    }

    /**
     * 内部辅助方法：处理分钟增减并自动进位（天/月/年）
     */
    private fun addMinutes(offset: Int): PickerTime {
        if (offset == 0) return this

        var y = year
        var m = month
        var d = day
        var h = hour
        // Seconds never change here; only the minute total is shifted and then normalised below.
        var min = minute + offset

        // 处理多余/借来的分钟 -> 小时
        while (min >= 60) {
            // Loops instead of dividing, so an offset of any size works, e.g. 50 + 75 = 125
            // minutes becomes 5 minutes and 2 extra hours.
            min -= 60
            h += 1
        }
        while (min < 0) {
            min += 60
            h -= 1
        }

        // 处理多余/借来的小时 -> 天
        while (h >= 24) {
            h -= 24
            d += 1
        }
        // Crossing midnight backwards pushes the hour negative, e.g. 00:10 minus 20 minutes gives
        // hour -1, which becomes 23 on day d - 1.
        while (h < 0) {
            h += 24
            d -= 1
        }

        // 处理天数满/空 -> 月份
        while (d > LimitHelper.getDaysInMonth(y, m)) {
            // A day past the month's end subtracts that month's length from LimitHelper before
            // moving on, and month 13 wraps to January of the next year.
            d -= LimitHelper.getDaysInMonth(y, m)
            m += 1
            if (m > 12) {
                m = 1
                y += 1
            }
        }
        while (d < 1) {
            // Steps back to the previous month first, so the borrowed days come from that month's
            // length rather than the current one's.
            m -= 1
            if (m < 1) {
                m = 12
                y -= 1
            }
            d += LimitHelper.getDaysInMonth(y, m)
        }

        return PickerTime(y, m, d, h, min, second)
    }

    /**
     * 将当前时间对齐到最近的时间点
     * 时间向上或向下舍入到最近的 interval
     */
    fun roundToNearestInterval(interval: Int): PickerTime {
        // An interval of 0, 1 or below leaves the time unchanged and also keeps minute % 0 from
        // being evaluated; neither rounding method resets seconds.
        if (interval <= 1) return this
        if (minute % interval == 0) return this

        val remainder = minute % interval
        // Compares against half the interval as a float so odd intervals split correctly; with
        // interval 15, minute 37 leaves 7 < 7.5 and rounds down to 30, while minute 38 leaves 8
        // and moves up by 7 to 45.
        val diff = if (remainder >= interval / 2f) {
            interval - remainder
        } else {
            -remainder
        }

        return addMinutes(diff)
    }

    /**
     * 将当前时间向上舍入到最近的时间点
     * 时间只向上取整到最近的 interval 的倍数
     */
    fun ceilToNearestInterval(interval: Int): PickerTime {
        if (interval <= 1) return this
        if (minute % interval == 0) return this

        val remainder = minute % interval
        // Only moves forward, e.g. minute 50 with interval 15 leaves 5 and adds 10, and addMinutes
        // carries this into the next hour at minute 0.
        val diff = interval - remainder

        return addMinutes(diff)
    }

    fun toTimestampMillis(timeZone: TimeZone = TimeZone.currentSystemDefault()): Long {
        // LocalDateTime's constructor throws IllegalArgumentException for out-of-range fields, and
        // this method does not catch it.
        val localDateTime = LocalDateTime(
            year = year,
            month = month,
            day = day,
            hour = hour,
            minute = minute,
            second = second
        )
        return localDateTime.toInstant(timeZone).toEpochMilliseconds()
    }

    /**
     * 转换为指定格式的字符串
     * - yyyy / yy : 四位 / 两位年份
     * - MM / M : 两位 / 一位月份
     * - dd / d : 两位 / 一位日期
     * - HH / H : 两位 / 一位小时
     * - mm / m : 两位 / 一位分钟
     * - ss / s : 两位 / 一位秒
     */
    fun toTimeString(format: String = "yyyy-MM-dd HH:mm:ss"): String {
        // Each field's longer token is replaced before its shorter one, so "yyyy" is used before
        // "yy" and "MM" before "M". The inserted text is digits, so later passes do not match it
        // again. For 2024-03-05 09:07:04, "M/d H:m" gives "3/5 9:7" and "yy" gives "24".
        return format.replace("yyyy", year.toString().padStart(4, '0'))
            .replace("yy", (year % 100).toString().padStart(2, '0'))
            .replace("MM", month.toString().padStart(2, '0'))
            .replace("M", month.toString())
            .replace("dd", day.toString().padStart(2, '0'))
            .replace("d", day.toString())
            .replace("HH", hour.toString().padStart(2, '0'))
            .replace("H", hour.toString())
            .replace("mm", minute.toString().padStart(2, '0'))
            .replace("m", minute.toString())
            .replace("ss", second.toString().padStart(2, '0'))
            .replace("s", second.toString())
    }


    companion object {

        fun now(): PickerTime {
            val now = Clock.System.now()
            // Uses fromTimestamp's default zone, so the result is the current local time in the
            // system zone.
            return fromTimestamp(now.toEpochMilliseconds())
        }

        fun fromTimestamp(
            timestampMillis: Long,
            timeZone: TimeZone = TimeZone.currentSystemDefault()
        ): PickerTime {
            val instant = Instant.fromEpochMilliseconds(timestampMillis)
            val dateTime = instant.toLocalDateTime(timeZone)

            // month.number turns the Month enum into 1–12 to match this class's month field.
            return PickerTime(
                year = dateTime.year,
                month = dateTime.month.number,
                day = dateTime.day,
                hour = dateTime.hour,
                minute = dateTime.minute,
                second = dateTime.second
            )
        }

        /**
         * 从指定格式的字符串解析为 PickerTime
         * @param timeString 要解析的时间字符串
         * @param format 时间格式定义 (yyyy MM dd HH mm ss)
         * @return 解析后的 PickerTime，解析失败返回当前时间
         */
        fun fromTimeString(
            timeString: String,
            format: String = "yyyy-MM-dd HH:mm:ss"
        ): PickerTime {
            try {
                // 标记格式
                val tokens = listOf("yyyy", "yy", "MM", "M", "dd", "d", "HH", "H", "mm", "m", "ss", "s")

                // 构建正则表达式
                val foundTokens = mutableListOf<String>()
                val regexBuilder = buildString {
                    var i = 0
                    while (i < format.length) {
                        // Tokens are tried in list order with longer forms first, so at the same
                        // position "yyyy" wins over "yy" and "HH" wins over "H".
                        val token = tokens.find { format.startsWith(it, i) }
                        if (token != null) {
                            // foundTokens records tokens in the same order as the capture groups,
                            // so the loop below can read group index + 1 for each.
                            foundTokens.add(token)
                            // 明确指定分组类型
                            val group = when (token) {
                                "yyyy" -> "(\\d{4})"
                                "yy" -> "(\\d{2})"
                                "HH", "MM", "dd", "mm", "ss" -> "(\\d{2})"
                                "H", "M", "d", "m", "s" -> "(\\d{1,2})"
                                else -> ""
                            }
                            append(group)
                            i += token.length
                        } else {
                            // Non-token characters become literals, escaped when they mean
                            // something in a regex; "yyyy-MM-dd HH:mm" builds
                            // (\d{4})\-(\d{2})\-(\d{2}) (\d{2}):(\d{2}).
                            val char = format[i]
                            // 转义正则特殊字符
                            val escaped = if ("\\\\.[]{}()<>*+-=!?^$|".contains(char)) "\\$char" else char.toString()
                            append(escaped)
                            i += 1
                        }
                    }
                }

                // The anchors make the whole string match, so extra or missing characters fall
                // back to now().
                val regex = Regex("^$regexBuilder$")
                val matchResult = regex.find(timeString) ?: return now()

                // Fields absent from the format take today's date but zero time; for example,
                // "yyyy-MM-dd HH:mm" leaves second at 0.
                val now = now()
                var year = now.year
                var month = now.month
                var day = now.day
                var hour = 0
                var minute = 0
                var second = 0

                // "yy" values are placed in the 2000s, so "99" becomes 2099.
                foundTokens.forEachIndexed { index, type ->
                    val value = matchResult.groupValues[index + 1].toInt()
                    when (type) {
                        "yyyy" -> year = value
                        "yy" -> year = 2000 + value
                        "MM", "M" -> month = value
                        "dd", "d" -> day = value
                        "HH", "H" -> hour = value
                        "mm", "m" -> minute = value
                        "ss", "s" -> second = value
                    }
                }

                return PickerTime(year, month, day, hour, minute, second)
            } catch (_: Exception) {
                // Any exception thrown while building the regex or reading groups also returns the
                // current time.
                return now()
            }
        }
    }
}
