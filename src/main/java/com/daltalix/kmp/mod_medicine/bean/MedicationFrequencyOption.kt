/*
 * Frequency options and the time helpers built on them. defaultTimes seeds dose times from an
 * option's daily count, and formatHourMinute renders a LocalTime as zero-padded HH:mm.
 * parseMedicationTimeOrNull reads such text back, ignores any seconds part, and returns null
 * instead of throwing on bad or out-of-range input.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.datetime.LocalTime
import kotlinx.serialization.Serializable

/**
 * 用药频次选项：code 为每日次数，name 为展示文案
 */
@Serializable
data class MedicationFrequencyOption(
    val code: Int = 1,
    val name: String = "",
) {
    companion object {
        fun defaultOption(): MedicationFrequencyOption = MedicationFrequencyOption(code = 1, name = "每日1次")
    }
}

/**
 * 频次对应的默认服药时间：每日 1 次 08:00，2 次 08:00/20:00，3 次 08:00/12:00/18:00，
 * 更多次时从 08:00 起在 08:00–22:00 内均分
 */
fun defaultTimes(frequency: MedicationFrequencyOption): List<LocalTime> = when (val count = frequency.code.coerceAtLeast(1)) {
    1 -> listOf(LocalTime(8, 0))
    2 -> listOf(LocalTime(8, 0), LocalTime(20, 0))
    3 -> listOf(LocalTime(8, 0), LocalTime(12, 0), LocalTime(18, 0))
    else -> List(count) { index -> LocalTime(8 + index * 14 / (count - 1), 0) }
}

/** 时刻格式化为 HH:mm。 */
fun LocalTime.formatHourMinute(): String =
    "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

/** 解析 HH:mm 或 HH:mm:ss，格式不对时返回 null。 */
fun String.parseMedicationTimeOrNull(): LocalTime? {
    val parts = trim().split(":")
    val hour = parts.getOrNull(0)?.toIntOrNull() ?: return null
    val minute = parts.getOrNull(1)?.toIntOrNull() ?: return null
    return runCatching { LocalTime(hour, minute) }.getOrNull()
}
