/*
 * Defines the page's filter tabs and decides which reports each tab shows.
 */
package com.daltalix.kmp.mod_mine.ui.health_report_new

import com.daltalix.kmp.mod_mine.bean.HealthReportNewItem

/**
 * @description 综合健康报告顶部 tab（全部 / 阶段小结 / 多学科报告 / 14 天健康陪伴 / 居家健康报告）
 */
enum class HealthReportNewTab(
    val title: String,
    /** 用于匹配接口 category 字段 */
    val category: String,
    /** 额外 reportType 白名单：命中任一即视为该 tab，默认为空 */
    val reportTypes: Set<String> = emptySet(),
) {
    ALL(title = "全部", category = "ALL"),
    STAGE(title = "阶段小结", category = "STAGE", reportTypes = setOf("STAGE")),
    MDT(title = "多学科报告", category = "MDT", reportTypes = setOf("MDT")),
    ACCOMPANY(title = "14天健康陪伴", category = "ACCOMPANY"),
    HOME(
        title = "居家健康报告",
        category = "HOME",
        reportTypes = setOf("HOME_ASSESSMENT", "HOME_WEEKLY", "HOME_STAGE"),
    );

    /**
     * ALL takes every item; other tabs match on category, ignoring case, or on a reportType in
     * their whitelist.
     */
    fun matches(item: HealthReportNewItem): Boolean {
        if (this == ALL) return true
        if (item.category?.equals(category, ignoreCase = true) == true) return true
        // A null reportType, or an empty whitelist as for ACCOMPANY, gives false; e.g. category
        // null with type home_weekly still matches HOME.
        return item.reportType?.let { type ->
            reportTypes.any { it.equals(type, ignoreCase = true) }
        } == true
    }
}
