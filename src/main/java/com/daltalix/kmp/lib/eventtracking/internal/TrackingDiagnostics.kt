/*
 * An immutable snapshot of vendor state, event counters and page-stack counts. Its fields mirror
 * DiagnosticsCounters and PageStack. summary renders a subset of these fields as a single
 * comma-separated line.
 */
package com.daltalix.kmp.lib.eventtracking.internal

/**
 * 诊断快照。
 */
data class TrackingDiagnostics(
    /** 当前启用的厂商名；null 表示无厂商 */
    val vendorName: String?,
    /** 厂商是否支持页面埋点原语 */
    val pageCapabilitySupported: Boolean,
    /** 是否已 init 成功 */
    val initialized: Boolean,
    /** 当前是否处于启用状态 */
    val enabled: Boolean,

    // —— 诊断计数器 ——
    val deliveredCount: Long,
    val droppedCount: Long,
    val retryCount: Long,
    /** 错误累计次数 */
    val errorCount: Long,
    val unboundKeyCount: Long,
    val paramWarnCount: Long,
    val invalidEventCount: Long,

    // —— 页面栈运行时状态 ——
    /** 当前未关闭的页面数 */
    val openPageCount: Int,
    /** 页面栈异常累计（重复 end / 操作已关闭句柄等） */
    val pageAnomalyCount: Int,

    /** 上一条错误描述（无则 null） */
    val lastError: String?,
) {
    /** 单行可读摘要，便于日志/toast。 */
    fun summary(): String = buildString {
        // A null vendor prints as "none". pageCapabilitySupported, paramWarnCount and
        // invalidEventCount are left out of the summary.
        append("vendor=").append(vendorName ?: "none")
        append(", initialized=").append(initialized)
        append(", enabled=").append(enabled)
        append(", delivered=").append(deliveredCount)
        append(", dropped=").append(droppedCount)
        append(", retry=").append(retryCount)
        append(", errors=").append(errorCount)
        append(", unboundKeys=").append(unboundKeyCount)
        // For example, 2 open pages and 1 anomaly render as "openPages=2(anomalies=1)".
        append(", openPages=").append(openPageCount)
            .append("(anomalies=").append(pageAnomalyCount).append(")")
        // Appended only when present, so without an error the line ends at the page counts.
        if (lastError != null) append(", lastError=").append(lastError)
    }
}
