/*
 * Top-level helpers for the home screen: a composition local that supplies a HomeViewModel, a
 * random digit string, Chinese month-day date formatting, a signed day count from today, and
 * parsing of an "XhYm" sleep duration. The functions share no state and do not call one another.
 */
package com.daltalix.fhrinstruments.refresh.main.home.viewmodel

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The lambda is only the fallback, so a composable with no provider above it gets a freshly built
 * HomeViewModel rather than a shared one.
 */
val LocalHomeViewModel: ProvidableCompositionLocal<HomeViewModel> = compositionLocalOf { HomeViewModel() }


/**
 * Each digit is drawn on its own, so leading zeros can occur, and a length of 0 or less gives an
 * empty string.
 */
fun randomDigitString(length: Int = 6): String =
    (1..length).joinToString("") { (0..9).random().toString() }


fun getTodayFormattedMD(): String {
    val sdf = SimpleDateFormat("M月d日", Locale.CHINA)
    return sdf.format(Date())
}

fun getFormatMillisecondsToMD(milliseconds: Long): String {
    val sdf = SimpleDateFormat("M月d日", Locale.CHINA)
    return sdf.format(Date(milliseconds))
}

/**
 * Gives whole days, positive for future dates and negative for past ones: a date tomorrow at 23:00
 * gives 1, and any time today gives 0. Input that cannot be parsed falls back to the epoch start,
 * which gives a large negative count.
 */
fun calculateDaysBetweenToday(dateStr: String): Long {
    // 定义日期格式
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    // 解析输入的日期字符串
    val date = try {
        sdf.parse(dateStr)
    } catch (e: Exception) {
        sdf.parse("1970-01-01 00:00:00")
    }

    // 创建 Calendar 对象，将时间部分清零
    val dateCal = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    // 获取今天的日期，时间部分清零
    val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    var daysDiff: Long = 0

    // 判断输入日期是否在今天之后
    if (dateCal.after(today)) {
        val tempCal = (today.clone() as Calendar)
        while (tempCal.before(dateCal)) {
            tempCal.add(Calendar.DAY_OF_MONTH, 1)
            daysDiff++
        }
    } else { // 输入日期在今天之前或等于今天
        val tempCal = (today.clone() as Calendar)
        while (tempCal.after(dateCal)) {
            tempCal.add(Calendar.DAY_OF_MONTH, -1)
            daysDiff--
        }
    }

    return daysDiff
}

internal fun parseSleepTime(timeString: String): Pair<String, String>? {
    // find takes the first match anywhere in the text, so "sleep 7h30m" gives ("7", "30"). Minutes
    // are not range-checked.
    val regex = """(\d+)h(\d+)m""".toRegex()
    val matchResult = regex.find(timeString)

    return if (matchResult != null) {
        val (hours, minutes) = matchResult.destructured
        println("解析成功：$hours 小时 $minutes 分钟")
        hours to minutes
    } else {
        println("字符串格式不匹配: $timeString")
        null
    }
}
