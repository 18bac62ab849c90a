package com.daltalix.kmp.mod_jaundice.ui.detail

import com.daltalix.kmp.mod_jaundice.bean.JaundiceHomePageData
import com.daltalix.kmp.mod_jaundice.bean.JaundiceScope

/**
 * Immutable screen state whose getters recompute on every read, so a copy with new data updates
 * all of them together.
 */
data class JaundiceDetailUiState(
    val monitorId: String = "",
    val newbornId: String = "",
    val shouldHideChatCell: Boolean = true,
    val data: JaundiceHomePageData? = null,
    val hasGroupChat: Boolean = false,
    val groupId: String? = null,
    val showDeleteConfirmDialog: Boolean = false,
    val sections: List<JaundiceDetailSection> = emptyList()
) {
    /**
     * Falls back to 0 when data or its monitorResultsId is null.
     */
    val statusId: Int get() = data?.monitorResultsId ?: 0

    /**
     * 按 [JaundiceScope.jaundiceMin] 排序后的 monitorResultsId 列表，排序方式与 [boundaries] 相同。
     */
    val statusIdList: List<Int>
        get() = data?.jaundiceScopes
            ?.sortedBy { it.jaundiceMin ?: 0.0 }
            ?.map { it.monitorResultsId ?: 0 }
            ?: emptyList()

    /**
     * Yields one label per scope plus a final right edge: scopes with mins 0, 5 and 10, the last
     * having max 15, give four labels, one more than statusIdList. Null mins sort as 0.0.
     */
    val boundaries: List<String>
        get() = data?.jaundiceScopes?.let { Scopes ->
            // 按 jaundiceMin 从小到大排列边界
            val sorted = Scopes.sortedBy { it.jaundiceMin ?: 0.0 }
            // This returns from the getter itself, since let is inline, and it keeps sorted.last()
            // from throwing on an empty list.
            if (sorted.isEmpty()) return emptyList()

            val labels = sorted.map { formatBoundary(it.jaundiceMin) }.toMutableList()
            // 添加最后一段的右边界
            labels.add(formatBoundary(sorted.last().jaundiceMax))
            labels
        } ?: emptyList()

    /**
     * Blank or missing tips collapse to an empty string.
     */
    val guideContent: String get() = data?.tipDescription?.takeIf { it.isNotBlank() } ?: ""
    /**
     * formatChineseDate is called only when monitorDateMillis is present.
     */
    val aiTimeString: String get() = data?.monitorDateMillis?.let(::formatChineseDate) ?: ""
}
