/*
 * Maps report type codes to display labels and turns a flat report list into timeline nodes.
 * Reports are bucketed by check date, then by type label. Dates are ordered newest first after
 * month-day strings are normalized, and each bucket is ordered by completion time.
 * findTargetTimelineIndex then searches the resulting node list.
 */
package com.daltalix.kmp.mod_health.ui.inspection_report

import com.daltalix.kmp.mod_health.bean.InspectionAdditionalReport
import com.daltalix.kmp.mod_health.bean.InspectionReportItem
import kotlin.time.Clock

// ==================== 业务逻辑函数 ====================

/**
 * 将报告类型码映射为展示文案
 *
 * @param reportType 报告类型码
 * @return 类型名称
 */
fun getInspectionReportTypeName(reportType: Int?): String {
    // Code 4, null and any unmapped code all get the same label.
    return when (reportType) {
        1 -> "产检报告"
        2 -> "体检报告"
        3 -> "儿科报告"
        4 -> "其他报告"
        REPORT_TYPE_MULTI -> "多学科报告"
        6 -> "生殖报告"
        else -> "其他报告"
    }
}

/**
 * 是否为多学科综合报告
 *
 * @param reportType 报告类型码
 * @return true 表示多学科
 */
fun isMultiReport(reportType: Int?): Boolean {
    return reportType == REPORT_TYPE_MULTI
}

/**
 * 构建时间轴节点列表（按「检查日期 -> 报告类型」分组、按时间降序）
 *
 * @param reports 全量检查报告列表
 * @return 按时间降序的时间轴节点列表
 */
fun buildInspectionTimelineNodes(reports: List<InspectionReportItem>): List<InspectionTimelineNode> {
    if (reports.isEmpty()) return emptyList()

    // Only the outer date keys are sorted later, so LinkedHashMap keeps type groups within a date
    // in the order they first appear.
    val grouped = LinkedHashMap<String, MutableMap<String, MutableList<InspectionReportItem>>>()
    for (item in reports) {
        val checkDateTime = item.checkTime ?: ""
        // The date is the text before the first space; a report with a null or blank check time is
        // skipped and appears in no node.
        val date = checkDateTime.substringBefore(" ").takeIf { it.isNotBlank() } ?: continue
        val reportTypeName = getInspectionReportTypeName(item.reportType)
        grouped.getOrPut(date) { LinkedHashMap() }
            .getOrPut(reportTypeName) { ArrayList() }
            .add(item)
    }

    // Dates compare as plain strings, so normalizing matters: "3-5" becomes the current year plus
    // "-03-05" and then sorts correctly against full dates.
    return grouped.entries
        .sortedByDescending { normalizeInspectionDate(it.key) }
        .flatMap { (date, itemsByTypeName) ->
            itemsByTypeName.entries.map { (reportTypeName, groupedItems) ->
                val innerSorted = groupedItems.sortedWith(
                    compareByDescending<InspectionReportItem> { item ->
                        item.reportCompletionTime?.let { normalizeInspectionDateTime(it) }
                    }
                        .thenByDescending { it.reportCompletionTime ?: "" }
                )
                InspectionTimelineNode(
                    date,
                    reportTypeName,
                    innerSorted
                )
            }
        }
}

/**
 * 根据目标文案定位时间轴中的目标 index
 *
 * @param timelineNodes 时间轴节点列表
 * @param targetObstetricsName 目标周期文案（vipObstetricsName）
 * @return 命中则返回 index，未命中返回 null
 */
fun findTargetTimelineIndex(
    timelineNodes: List<InspectionTimelineNode>,
    targetObstetricsName: String
): Int? {
    // An empty list or a blank target returns null without searching.
    if (timelineNodes.isEmpty() || targetObstetricsName.isBlank()) return null
    val index = timelineNodes.indexOfFirst { node ->
        node.hasPregnancyCount && (node.primaryReport.vipObstetricsName ?: "") == targetObstetricsName
    }
    // indexOfFirst gives -1 on a miss, which becomes null here.
    return index.takeIf { it >= 0 }
}

/**
 * 标准化检查日期（「月-日」格式补当前年份，月、日补齐两位）
 */
private fun normalizeInspectionDate(date: String): String {
    val parts = date.split("-")
    // Only two-part "month-day" strings are rewritten; a full "year-month-day" splits into three
    // parts and is returned unchanged.
    if (parts.size != 2) return date
    // The year is the part before the first dash in the ISO-8601 string of the current instant,
    // which is in UTC.
    val yearPrefix = Clock.System.now().toString().substringBefore("-")
    return "$yearPrefix-${parts[0].padStart(2, '0')}-${parts[1].padStart(2, '0')}"
}

/**
 * 标准化检查日期+时间（用于组内排序）
 */
private fun normalizeInspectionDateTime(dateTime: String): String {
    // Only the date part is normalized and the time is appended as is, e.g. "3-5 08:00" becomes
    // the current year plus "-03-05 08:00".
    return if (dateTime.contains(" ")) {
        "${normalizeInspectionDate(dateTime.substringBefore(" "))} ${
            dateTime.substringAfter(
                " "
            )
        }"
    } else {
        normalizeInspectionDate(dateTime)
    }
}

/**
 * 获取附加图片分组列表
 */
fun InspectionReportItem.additionalReports(): List<InspectionAdditionalReport> {
    // A null result or null image list both yield an empty list.
    return reportResult?.aloneImages ?: emptyList()
}

private const val REPORT_TYPE_MULTI = 5
