package com.daltalix.kmp.mod_mdt.ui.check_detail

/**
 * 多学科诊疗 Tab 项数据。
 */
data class MdtPlanTabUi(
    val obstetricsId: String,
    val reservationId: String,
    val label: String
)
