/*
 * A process-wide singleton holds in-memory state handed between screens: picked image files with
 * their recognition results, inspection reports keyed by reportId, the report item being edited,
 * and the obstetrics patient context. Nothing is persisted, so everything lives only as long as
 * the process. Each write to the report map builds a new immutable map rather than mutating the
 * old one.
 */
package com.daltalix.kmp.mod_health.respository

import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import com.daltalix.kmp.mod_health.bean.VipReportRecognizeReport
import io.github.vinceglb.filekit.PlatformFile

/**
 * 跨指路节点传递图片文件
 */
object HealthCacheRepository {
    /** 内存中缓存的图片文件列表 */
    var platformFiles: List<PlatformFile> = emptyList()

    /** 内存中缓存的医疗报告识别结果列表 */
    var medicalReports: List<VipReportRecognizeReport> = emptyList()

    /** 真实数据基产检报告列表 (reportId -> InspectionReportItem) */
    private var inspectionReports: Map<Long, InspectionReportItem> = emptyMap()

    /** 当前编辑的报告项 */
    var editingReportItem: InspectionReportItem? = null

    // 产科就诊人
    var obstetricsContext: ObstetricsContext? = null
    /**
     * Reset together with obstetricsContext by clearObstetricsContext, and left untouched by
     * clear.
     */
    var fromCheckPlan: Boolean = false

    data class ObstetricsContext(
        val vipObstetricsId: String? = null,
        val vipObstetricsName: String? = null,
        val hospitalRoundId: String? = null,
    )



    /**
     * Both lists are replaced at once, so calling without reports drops any previously cached
     * recognition results.
     */
    fun update(files: List<PlatformFile>, reports: List<VipReportRecognizeReport> = emptyList()) {
        platformFiles = files
        medicalReports = reports
    }

    /**
     * 更新基产检报告列表
     */
    fun updateInspectionReports(reports: List<InspectionReportItem>) {
        // Items with a null reportId are dropped, and for duplicate ids toMap keeps the last one;
        // ids 1, null, 1 give a single entry holding the second item with id 1.
        inspectionReports = reports.mapNotNull { item ->
            item.reportId?.let { reportId ->
                reportId to item
            }
        }.toMap()
    }

    /**
     * 更新单个基产检报告
     */
    fun updateInspectionReport(report: InspectionReportItem) {
        // A report without a reportId is ignored, and one whose id is already present replaces the
        // old entry.
        report.reportId?.let { reportId ->
            inspectionReports = inspectionReports + (reportId to report)
        }
    }

    /**
     * 获取基产检报告
     */
    fun getInspectionReport(reportId: Long): InspectionReportItem? {
        return inspectionReports[reportId]
    }

    /**
     * 删除基产检报告
     */
    fun removeInspectionReport(reportId: Long) {
        inspectionReports = inspectionReports - reportId
    }

    /**
     * The obstetrics context and fromCheckPlan survive this call and need clearObstetricsContext.
     */
    fun clear() {
        platformFiles = emptyList()
        medicalReports = emptyList()
        inspectionReports = emptyMap()
        editingReportItem = null
    }

    /**
     * 清除产科就诊人上下文
     */
    fun clearObstetricsContext() {
        obstetricsContext = null
        fromCheckPlan = false
    }
}
