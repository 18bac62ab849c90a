package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * MDT 详情页用户意图
 *
 * UI 层将用户交互封装为 Intent。
 */
sealed interface MdtCheckDetailIntent {

    /** 切换 Tab */
    data class SelectTab(val index: Int) : MdtCheckDetailIntent

    /** 展开/折叠卡片 */
    data class ToggleCard(val cardType: MdtCardType) : MdtCheckDetailIntent

    /** 确认预约 */
    data object ConfirmAppointment : MdtCheckDetailIntent

    /** 点击"查看健康报告" */
    data object ViewHealthReport : MdtCheckDetailIntent

    /** 点击"查看健康报告"（浮窗） */
    data object ViewHealthReportFromFloat : MdtCheckDetailIntent

    /** 点击"查看我的医院报告" */
    data object ViewHospitalReport : MdtCheckDetailIntent

    /** 同步状态到 UI */
    data object SyncUiState : MdtCheckDetailIntent
}
