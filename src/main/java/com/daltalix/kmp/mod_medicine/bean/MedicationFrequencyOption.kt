package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * 用药频次选项：code 为每日次数，name 为展示文案
 */
@Serializable
data class MedicationFrequencyOption(
    val code: Int = 1,
    val name: String = "",
) {
    /**
     * 在选项列表中找同 code 的选项；没有时保留自身
     */
    fun resolveIn(options: List<MedicationFrequencyOption>): MedicationFrequencyOption =
        options.firstOrNull { it.code == code } ?: this

    companion object {
        fun defaultOption(): MedicationFrequencyOption = MedicationFrequencyOption(code = 1, name = "每日1次")
    }
}
