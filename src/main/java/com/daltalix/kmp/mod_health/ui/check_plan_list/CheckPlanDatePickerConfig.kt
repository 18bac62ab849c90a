package com.daltalix.kmp.mod_health.ui.check_plan_list

/**
 * 日期选择弹窗的配置：标题、初始日期及可选范围（日期均为年月日格式字符串）。
 */
data class CheckPlanDatePickerConfig(
    val title: String,
    val initialDateYmd: String,
    val minDateYmd: String,
    val maxDateYmd: String
)
