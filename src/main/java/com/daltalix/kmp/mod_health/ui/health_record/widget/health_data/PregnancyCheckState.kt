/*
 * Immutable display state for one pregnancy check report, holding its text fields and image
 * addresses.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.health_data

data class PregnancyCheckState(
    val reportId: Long? = null,
    val title: String = "",   // 显示的名字
    val date: String = "",                  // 日期
    val gestationalWeek: String = "",        // 孕周
    val inspectionItems: String = "",   // 检查项目
    val diagnosticResults: String = "",     // 诊断结果
    val images: List<String> = emptyList()                        // 图片地址
) {
    /**
     * Only a non-null reportId counts, so filled text fields or images without an id still read as
     * empty.
     */
    val isNotEmpty get() = reportId != null
}
