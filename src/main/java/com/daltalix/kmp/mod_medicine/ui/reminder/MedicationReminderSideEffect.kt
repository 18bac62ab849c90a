package com.daltalix.kmp.mod_medicine.ui.reminder

/**
 * 用药提醒页面副作用
 */
sealed interface MedicationReminderSideEffect {

    /** 请求通知权限 */
    data object RequestNotificationPermission : MedicationReminderSideEffect

    /** 显示 Toast 提示 */
    data class ShowToast(val message: String) : MedicationReminderSideEffect

    /** 保存成功并返回 */
    data object SavedAndPop : MedicationReminderSideEffect
}
