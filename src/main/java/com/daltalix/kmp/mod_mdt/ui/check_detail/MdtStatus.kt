/*
 * Defines the five MDT stages in their declared order, each with a short label and a longer hero
 * description; MdtUiState maps each stage to a default card and a step index.
 */
package com.daltalix.kmp.mod_mdt.ui.check_detail

enum class MdtStatus(
    val label: String,
    val heroDesc: String,
) {
    PENDING_CONFIRM(
        label = "待确认",
        heroDesc = "已为您预约本次 MDT 检查，请确认预约信息",
    ),

    CONFIRMED(
        label = "已确认",
        heroDesc = "您已确认本次 MDT 检查，平台将同步到院提醒与评估安排",
    ),

    REPORT_PROCESSING(
        label = "医院报告整理中",
        heroDesc = "本次多学科评估已完成，医院正在整理评估报告与联合结论",
    ),

    AUDITING(
        label = "健康报告审核中",
        heroDesc = "平台正在审核本次健康报告内容，审核完成后将同步报告结果",
    ),

    COMPLETED(
        label = "已完成",
        heroDesc = "本次多学科评估已全部完成",
    ),
}
