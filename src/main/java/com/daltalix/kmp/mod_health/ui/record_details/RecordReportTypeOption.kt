package com.daltalix.kmp.mod_health.ui.record_details

/**
 * 报告类型选项（带名称）
 */
data class RecordReportTypeOption(
    val value: String,
    val name: String,
)
