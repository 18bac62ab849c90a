package com.daltalix.kmp.mod_health.ui.inspection_report_details

/**
 * 用户意图 (Intent)
 * 用户与页面交互触发的所有操作
 */

sealed interface InspectionReportDetailsIntent {
    /** 刷新数据 */
    data object RefreshData : InspectionReportDetailsIntent

    /** 使用 AI 进行检验结果解读 */
    data object UseAiInterpretation : InspectionReportDetailsIntent

    /** 删除记录 - 弹出确认弹窗 */
    data object DeleteReport : InspectionReportDetailsIntent

    /** 确认删除记录 */
    data object ConfirmDeleteReport : InspectionReportDetailsIntent

    /** 取消删除弹窗 */
    data object DismissDeleteConfirmDialog : InspectionReportDetailsIntent

    /** 找专家帮忙解读 */
    data object AskExpert : InspectionReportDetailsIntent

    /** 编辑报告 */
    data object EditReport : InspectionReportDetailsIntent

    /** 打开图片预览 */
    data class OpenImagePreview(
        val imageUrls: List<String>,
        val index: Int = 0
    ) : InspectionReportDetailsIntent
}
