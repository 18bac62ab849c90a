/*
 * Parses the mark's elapsed-time text into minutes and seconds for both chart interfaces, which
 * read the same values.
 */
package com.daltalix.common.upload.bean

import android.os.Parcelable
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.chart2.detail.FetalRecords2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * 监护中的一次标记（胎动、自动胎动、唤醒、宫缩清零），time 为监护计时 "mm:ss"（或 "HH:mm:ss"）
 */
@Parcelize
data class FetalRecord(
    var time: String? = null
) : Parcelable, FetalRecords, FetalRecords2 {

    // 计时的各段数字：[时,] 分, 秒
    @IgnoredOnParcel
    private val parts: List<Int>
        get() = time?.split(Regex("\\D+"))?.filter { it.isNotEmpty() }?.map { it.toInt() } ?: emptyList()

    override fun getMinutes(): Int = when (parts.size) {
        0, 1 -> 0
        // Example: "01:02:03" gives parts [1, 2, 3] and 62 minutes; "05:30" gives 5; null or text
        // with no digits gives 0.
        2 -> parts[0]
        else -> parts[parts.size - 3] * 60 + parts[parts.size - 2]
    }

    /**
     * Seconds are always the last number: 3 and 30 in those examples.
     */
    override fun getSeconds(): Int = parts.lastOrNull() ?: 0

    override fun getMinutes2(): Int = getMinutes()

    override fun getSeconds2(): Int = getSeconds()
}
