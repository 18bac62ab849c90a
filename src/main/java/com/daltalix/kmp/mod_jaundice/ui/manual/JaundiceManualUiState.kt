package com.daltalix.kmp.mod_jaundice.ui.manual

/**
 * 黄疸手动记录页 UI 状态
 */
data class JaundiceManualUiState(
    /** 日期 */
    val yearMonthDay: String = "",
    /** 时间 */
    val hourMinute: String = "",
    /** 黄疸测量值，默认 5.0 */
    val value: Double = 5.0,
    /** 单位 */
    val unit: String = "mg/dL",
    /** 测量部位 */
    val position: String = "额头",
    /** 是否显示日期选择器 */
    val showDatePicker: Boolean = false,
    /** 是否显示时间选择器 */
    val showTimePicker: Boolean = false
)
