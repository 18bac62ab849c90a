/*
 * Reduces both clock strings to seconds by folding their digit groups base 60, so 01:05 becomes
 * 65. A null string counts as 0, and a gap of exactly 15 returns false.
 */
package com.daltalix.fhrinstruments.fhr.monitor.activity

import com.daltalix.common.upload.bean.FetalRecord

/**
 * Whether [time] ("mm:ss" or "HH:mm:ss" of the monitor clock) lies more than 15 s after this mark,
 * the spacing below which a second fetal-movement tap is not recorded.
 */
internal fun FetalRecord.isLargerFifteenSecond(time: String?): Boolean {
    fun seconds(t: String?): Int =
        t?.split(Regex("\\D+"))?.filter { it.isNotEmpty() }?.map { it.toInt() }?.fold(0) { acc, v -> acc * 60 + v } ?: 0
    return seconds(time) - seconds(this.time) > 15
}
