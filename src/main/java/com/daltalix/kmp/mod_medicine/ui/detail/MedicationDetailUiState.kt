package com.daltalix.kmp.mod_medicine.ui.detail

import kotlinx.datetime.LocalDateTime

/**
 * 用药详情/记录页面 UiState
 */
data class MedicationDetailUiState(
    val isSaving: Boolean = false,
    // 药品信息
    val medicineName: String = "",
    val usageTypeLabel: String = "",
    val imgSmallUrl: String? = null,
    // 用药时间配置
    val planDoseTime: String? = null,
    // 剂量
    val doseQuantityText: String = "",
    val doseUnitName: String = "",
    // 用药时间记录（时间选择器）
    val takenDateTimeText: String = "",
    val takenDateTime: LocalDateTime? = null,
    // 用药备注
    val note: String = "",
    // 日期时间选择器
    val showDateTimePicker: Boolean = false
)
