/*
 * Top-level helpers format and parse java.util.Date values, test dates against the current clock,
 * and turn a birth timestamp into age text. Null or blank input and format or parse failures give
 * false, an empty string or null instead of an exception. Each format or parse call builds its own
 * SimpleDateFormat with Locale.CHINESE, so no formatter is shared between calls.
 */
package com.daltalix.common.utils.date

import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.Period
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 *
 * 日期转换的扩展方法
 *
 */

/*==============================================公共方法区===================================================*/

/**
 * 判断该日期是否为当天
 *
 * @param date 日期date类型
 * @return true:当天 false:不是当天
 */
fun isToday(date: Date?): Boolean {
    if (date == null) {
        return false
    }
    val old: Calendar = Calendar.getInstance()
    old.setTimeInMillis(date.time)
    val current: Calendar = Calendar.getInstance()
    // Both fields must match, because day-of-year alone would also match the same calendar day in
    // another year.
    return (old.get(Calendar.YEAR) == current.get(Calendar.YEAR)
            && old.get(Calendar.DAY_OF_YEAR) == current.get(Calendar.DAY_OF_YEAR))
}

/**
 * 判断是否是今年
 *
 * @param date 日期date类型
 * @return true:今年 false:不是今年
 */
fun isThisYear(date: Date?): Boolean {
    if (date == null) {
        return false
    }
    val old: Calendar = Calendar.getInstance()
    old.setTimeInMillis(date.time)
    val current: Calendar = Calendar.getInstance()
    return (old.get(Calendar.YEAR) == current.get(Calendar.YEAR))
}

/**
 * date转string
 * @param date      date类型
 * @param format    格式 默认yyyy-MM-dd HH:mm:ss 或者其他
 * @return 格式化后的字符串，date为空或格式化失败时返回空串
 */
fun formatDate(date: Date?, format: String = "yyyy-MM-dd HH:mm:ss"): String {
    if (date == null) {
        return ""
    }
    return try {
        // An invalid pattern makes the constructor throw IllegalArgumentException, which the catch
        // turns into an empty string.
        val sdf = SimpleDateFormat(format, Locale.CHINESE)
        sdf.format(date)
    } catch (e: Exception) {
        ""
    }
}

/**
 * date.formatDate(format) 与 formatDate(date, format) 相同
 */
@JvmName("formatDateOf")
fun Date?.formatDate(format: String = "yyyy-MM-dd HH:mm:ss"): String = formatDate(this, format)

/**
 * string转date
 * @param date      string类型时间
 * @param format    格式 默认yyyy-MM-dd HH:mm:ss 或者其他
 * @return 解析出的日期，date为空或解析失败时返回null
 */
fun formatToDate(date: String?, format: String = "yyyy-MM-dd HH:mm:ss"): Date? {
    if (!date.isNullOrBlank()) {
        return try {
            val sdf = SimpleDateFormat(format, Locale.CHINESE)
            // SimpleDateFormat is lenient by default, so an out-of-range day such as 30 in a
            // 29-day month rolls into the next month instead of failing.
            sdf.parse(date)
        } catch (e: Exception) {
            null
        }
    }
    return null
}

/**
 * 将yyyy-MM-dd HH:mm:ss格式的出生时间转为年龄描述，满一岁为"x岁+x个月"，否则为"x月+x天"
 * 为空或解析失败时返回null
 */
fun String?.toAgeString() : String?{
    if(!this.isNullOrBlank()){
        return try {
            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
            val birthday = LocalDateTime.parse(this,formatter).toLocalDate()
            val today = LocalDate.now()

            // A future birthday gives fixed zero text rather than a negative Period.
            if(birthday.isAfter(today)){
                "0月+0天"
            }else{
                // For a Period of 1 year, 2 months and 5 days the result is "1岁+2个月" and the days
                // are dropped.
                val period = Period.between(birthday,today)
                val years = period.years    //岁
                val months = period.months  //月
                val days = period.days      //日
                if(years >= 1){
                    "${years}岁+${months}个月"
                }else{
                    "${months}月+${days}天"
                }
            }
        }catch (e:DateTimeParseException){
            // Only parse failures are turned into null here.
            null
        }
    }else{
        return null
    }
}
