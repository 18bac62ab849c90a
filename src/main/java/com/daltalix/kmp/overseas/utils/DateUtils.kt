/*
 * Converts between epoch milliseconds, ISO-like date strings and kotlinx-datetime values, and
 * renders dates and durations as display text. Most conversions read the device's current time
 * zone at call time, so their results shift if the system zone changes. The parsing helpers that
 * catch failures fall back to the 1970-01-01 date, while convertDateStrToLocalDateTime lets parse
 * errors propagate. The @Composable month-day formatters pull localized suffixes from string
 * resources, so they can only run inside a composition.
 */
package com.daltalix.kmp.overseas.utils

import androidx.compose.runtime.Composable
import com.dorvavo.widget.resources.Res
import com.dorvavo.widget.resources.widget_Month
import com.dorvavo.widget.resources.widget_day
import com.dorvavo.widget.resources.widget_th
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.char
import kotlinx.datetime.number
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.until
import org.jetbrains.compose.resources.stringResource

object DateUtils {
    /**
     * Zero-pads the month, day and time fields, e.g. 2024-03-05 09:07:02.
     */
    val strFormatYMDHMs: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        year(); char('-')
        monthNumber(); char('-')
        day(); char(' ')
        hour(); char(':')
        minute(); char(':')
        second()
    }
    val strFormatYMDHM: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        year(); char('-')
        monthNumber(); char('-')
        day(); char(' ')
        hour(); char(':')
        minute()
    }
    val strFormatYMD: DateTimeFormat<LocalDateTime> = LocalDateTime.Format {
        year(); char('-')
        monthNumber(); char('-')
        day()
    }


    /**
     * Checks both past and future times through absoluteValue. inWholeHours truncates, so a time
     * 2h59m away gives 2 and still returns true, while 3h gives false.
     */
    fun isWithinTwoHours(dateTime: LocalDateTime): Boolean {
        val instant = dateTime.toInstant(TimeZone.currentSystemDefault())
        val currentInstant = Clock.System.now()
        val duration = (currentInstant - instant)
        return duration.absoluteValue.inWholeHours <= 2
    }


    // 将字符串转换为 LocalDateTime
    fun convertDateStrToLocalDateTime(dateStr: String): LocalDateTime {
        // LocalDateTime.parse expects the ISO T separator, so "2024-03-05 09:07:02" becomes
        // "2024-03-05T09:07:02". Any other malformed input throws.
        val modifiedDateTimeString = dateStr.replace(" ", "T")
        return LocalDateTime.parse(modifiedDateTimeString)
    }

    // 将毫秒转换为 LocalDateTime
    fun convertMillisToLocalDateTime(millis: Long): LocalDateTime {
        val instant = Instant.fromEpochMilliseconds(millis)
        return instant.toLocalDateTime(TimeZone.currentSystemDefault())
    }

    // 将毫秒解析为日期时间字符串（本地时区），格式：yyyy-MM-dd HH:mm
    fun formatMillisToYMDHM(millis: Long, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
        // Treats millis as an epoch instant and shifts it into timeZone before formatting, so the
        // same value prints differently in each zone.
        val localDateTime = Instant.fromEpochMilliseconds(millis)
            .toLocalDateTime(timeZone)
        return localDateTime.format(strFormatYMDHM)
    }


    /*
     * 得到　今天的格式化日期
     * */
    @Composable
    fun getTodayFormattedMD(): String {
        val today = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
        // Joins the month number, the widget_Month text, the day number and the widget_th text
        // with no separators.
        return "${today.month.number}${stringResource(Res.string.widget_Month)}${today.day}${stringResource(Res.string.widget_th)}"
    }

    // 格式化日期（月、日）
    @Composable
    fun getFormatMillisecondsToMD(milliseconds: Long, timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
        val localDateTime = Instant.fromEpochMilliseconds(milliseconds)
            .toLocalDateTime(timeZone)
        // Same layout as getTodayFormattedMD, but for the given instant and with widget_day after
        // the day.
        return "${localDateTime.month.number}${stringResource(Res.string.widget_Month)}${localDateTime.day}${stringResource(Res.string.widget_day)}"
    }

    // 将日期时间字符串转换为毫秒
    fun formatDateTimeStringToMilliseconds(dateTimeString: String, timeZone: TimeZone = TimeZone.currentSystemDefault()): Long {
        val modifiedDateTimeString = dateTimeString.replace(' ', 'T')

        // On any parse failure it prints the stack trace and uses local midnight of 1970-01-01.
        // That midnight is converted in the chosen zone, so in UTC+8 the result is -28800000, not
        // 0.
        val localDateTime = try {
            LocalDateTime.parse(modifiedDateTimeString)
        } catch (e: Exception) {
            e.printStackTrace()
            LocalDateTime.parse("1970-01-01T00:00:00")
        }

        return localDateTime
            .toInstant(timeZone)
            .toEpochMilliseconds()
    }


    @Composable
    fun calculateDaysBetween(dateString1: String, dateString2: String): Long {
        // 解析日期字符串
        val date1 = try{ LocalDate.parse(dateString1)}catch (e: Exception){LocalDate.parse("1970-01-01")}
        val date2 = try{LocalDate.parse(dateString2)}catch (e: Exception){LocalDate.parse("1970-01-01")}
        // 计算两个日期之间的天数差异
        return date1.until(date2, DateTimeUnit.DAY)
    }


    @Composable
    fun calculateDaysBetweenToday(dateString: String): Long {
        // 获取今天的日期
        val today = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())
            .date
        // 解析入参字符串
        val inputDate = try {
            // Expects plain yyyy-MM-dd. The 1970-01-01 fallback makes the result a large negative
            // count, and future dates give positive counts.
            LocalDate.parse(dateString)
        } catch (e: Exception) {
            // 如果解析失败，使用默认日期
            LocalDate.parse("1970-01-01")
        }
        // 计算差异
        return today.until(inputDate, DateTimeUnit.DAY)
    }


    fun formatSecondsToMs(ms: Long): String {
        // Scales seconds to millis only to reuse formatMillisToMs, so 125 seconds gives "02:05".
        val ms1 = ms*1000
        return formatMillisToMs(ms1)
    }

    fun formatMillisToMs(ms:Long): String{
        val seconds = ms / 1000
        // Minutes are not wrapped into hours, so 3725000 ms gives "62:05". Integer division drops
        // the sub-second remainder.
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        return "${minutes.toString().padStart(2, '0')}:${remainingSeconds.toString().padStart(2, '0')}"
    }


    fun formatMillisToMsDuration(ms:Long): String{
        val seconds = ms / 1000
        val minutes = seconds / 60
        val remainingSeconds = seconds % 60
        // Same arithmetic as formatMillisToMs with prime marks instead of a colon, e.g. 125000 ms
        // gives 02′05″.
        return "${minutes.toString().padStart(2, '0')}′${remainingSeconds.toString().padStart(2, '0')}″"
    }

    fun toSeconds(msStr: String): Long {
        return try {
            // Accepts mm:ss or hh:mm:ss: "01:30" gives 90 and "1:02:03" gives 3723. Any
            // non-numeric part, or any other field count, yields 0.
            val ms = msStr.split(":").map{ it.toInt() }
            when(ms.size){
                2 -> { ms[0] * 60 + ms[1]}
                3 -> { ms[0] * 3600 + ms[1] * 60 + ms[2]}
                else -> {0}
            }
        }catch (e: Exception){0}.toLong()
    }



    fun formatChatMessageTime(ms: Long): String {
        if (ms <= 0) return ""
        val timeZone = TimeZone.currentSystemDefault()
        val messageTime = Instant.fromEpochMilliseconds(ms).toLocalDateTime(timeZone)
        val now = Clock.System.now().toLocalDateTime(timeZone)
        // A message from the same local calendar day shows only HH:mm. Messages from other days
        // show MM-dd HH:mm without the year.
        return if (messageTime.date == now.date) {
            return "${messageTime.hour.toString().padStart(2, '0')}:${messageTime.minute.toString().padStart(2, '0')}"
        } else {
            return "${messageTime.month.number.toString().padStart(2, '0')}-${messageTime.day.toString().padStart(2, '0')} ${messageTime.hour.toString().padStart(2, '0')}:${messageTime.minute.toString().padStart(2, '0')}"
        }
    }


    fun formatMessageLastTime(lastTime: String?): String? {
        if (lastTime.isNullOrBlank()) return ""

        // Non-numeric text is returned unchanged, so preformatted labels pass through. Blank input
        // and non-positive numbers give empty text.
        val ms = lastTime.toLongOrNull() ?: return lastTime

        if (ms <= 0) return ""

        val timeZone = TimeZone.currentSystemDefault()
        val messageTime = Instant.fromEpochMilliseconds(ms).toLocalDateTime(timeZone)
        val now = Clock.System.now().toLocalDateTime(timeZone)

        return if (messageTime.date == now.date) {
            val hour = messageTime.hour
            val minute = messageTime.minute
            val amPm = if (hour < 12) "am" else "pm"
            // Maps the 24-hour clock to 12 hours: 0 becomes 12 am, 12 stays 12 pm, and 15 becomes
            // 3 pm.
            val hour12 = if (hour == 0) 12 else if (hour > 12) hour - 12 else hour
            "${hour12}:${minute.toString().padStart(2, '0')} $amPm"
        } else {
            "${messageTime.month.number.toString().padStart(2, '0')}-${messageTime.day.toString().padStart(2, '0')}"
        }
    }


    /**
     * Fills tokens by case-sensitive text replacement, so MM is the month and mm is the minute,
     * and unmatched letters stay as literals. Null, non-positive values or any exception give
     * empty text.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun Long?.toDateTimeString(pattern: String = "yyyy-MM-dd HH:mm:ss"): String = try{ if (this != null && this > 0) Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.currentSystemDefault()).let { localDateTime ->
        pattern.replace("yyyy", localDateTime.year.toString())
            .replace("MM", localDateTime.month.number.toString().padStart(2, '0'))
            .replace("dd", localDateTime.day.toString().padStart(2, '0'))
            .replace("HH", localDateTime.hour.toString().padStart(2, '0'))
            .replace("mm", localDateTime.minute.toString().padStart(2, '0'))
            .replace("ss", localDateTime.second.toString().padStart(2, '0'))
    } else "" }catch(_:Exception){ "" }


}
