/*
 * Cuts the date from a timestamp text: "2024-05-01 08:30:00" gives "2024-05-01", null gives an
 * empty string.
 */
package com.daltalix.kmp.overseas.utils

object TimeUtils {
    /**
     * 日期时间字符串取日期部分（yyyy-MM-dd）
     */
    fun dateText(dateTime: String?): String = dateTime?.take(10).orEmpty()
}
