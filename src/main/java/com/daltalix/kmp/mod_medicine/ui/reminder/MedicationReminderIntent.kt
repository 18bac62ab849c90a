package com.daltalix.kmp.mod_medicine.ui.reminder

import com.daltalix.kmp.mod_medicine.bean.MedicationAdvanceOption

/**
 * 用药提醒页面意图
 */
sealed interface MedicationReminderIntent {

    /** 加载页面数据 */
    data object Load : MedicationReminderIntent

    /** 切换提醒总开关 */
    data class ToggleEnable(val enable: Boolean) : MedicationReminderIntent

    /** 选择提前时长 */
    data class SelectAdvance(val option: MedicationAdvanceOption) : MedicationReminderIntent

    /** 确认开启 */
    data object ConfirmEnable : MedicationReminderIntent

    /** 保存设置 */
    data object Save : MedicationReminderIntent
}
