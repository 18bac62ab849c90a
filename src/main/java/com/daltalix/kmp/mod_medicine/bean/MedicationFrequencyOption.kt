package com.daltalix.kmp.mod_medicine.bean

import kotlinx.datetime.LocalTime
import kotlinx.serialization.Serializable

/**
 * 用药频次选项：code 为每日服药次数，name 为展示文本。
 */
@Serializable
data class MedicationFrequencyOption(
    val code: Int? = null,
    val name: String = "",
) {
    companion object {
        fun defaultOption(): MedicationFrequencyOption = MedicationFrequencyOption(code = 1, name = "每日1次")
    }
}

/**
 * 频次对应的默认服药时刻，每日次数未知时给 08:00 一次。
 */
fun defaultTimes(option: MedicationFrequencyOption): List<LocalTime> = when (option.code) {
    2 -> listOf(LocalTime(8, 0), LocalTime(20, 0))
    3 -> listOf(LocalTime(8, 0), LocalTime(12, 0), LocalTime(18, 0))
    4 -> listOf(LocalTime(8, 0), LocalTime(12, 0), LocalTime(16, 0), LocalTime(20, 0))
    else -> listOf(LocalTime(8, 0))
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
