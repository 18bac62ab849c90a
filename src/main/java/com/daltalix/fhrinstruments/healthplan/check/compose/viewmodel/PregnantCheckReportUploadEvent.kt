/*
 * Defines the closed set of edits for a check-report upload form, each carrying one string: a
 * date, free text, a report type or an image URL, so a handler can match every case with `when`.
 */
package com.daltalix.fhrinstruments.healthplan.check.compose.viewmodel

sealed interface PregnantCheckReportUploadEvent {
    // 日期
    data class UpdateCheckDate(val dateStr: String) : PregnantCheckReportUploadEvent

    // 实验室检查项目
    data class UpdateCheckItems(val text: String) : PregnantCheckReportUploadEvent

    // 医生诊断结果
    data class UpdateDiagnosis(val text: String) : PregnantCheckReportUploadEvent

    // 医生建议
    data class UpdateDoctorAdvice(val text: String) : PregnantCheckReportUploadEvent

    // 报告类型
    data class SelectReportType(val type: String) : PregnantCheckReportUploadEvent

    // 添加图片
    data class AddImage(val imageUrl: String) : PregnantCheckReportUploadEvent

    // 删除图片
    data class RemoveImage(val imageUrl: String) : PregnantCheckReportUploadEvent
}
