package com.daltalix.kmp.mod_medicine.ui.reminder

import com.daltalix.kmp.mod_medicine.bean.MedicationAdvanceOption

/**
 * 用药提醒页面状态
 */
data class MedicationReminderUiState(
    /** 是否正在加载 */
    val isLoading: Boolean = false,

    /** 是否正在保存 */
    val isSaving: Boolean = false,

    /** 是否开启用药提醒（总开关） */
    val enableReminder: Boolean = true,

    /** 提前提醒时长 */
    val advanceOption: MedicationAdvanceOption = MedicationAdvanceOption.MINUTES_5,
)
