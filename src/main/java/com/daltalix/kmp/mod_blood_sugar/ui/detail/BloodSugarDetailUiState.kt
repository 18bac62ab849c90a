/*
 * Holds the blood sugar detail screen's state as an immutable value, with computed properties that
 * derive status ids, range boundaries and display text from the optional loaded data, falling back
 * to 0 or empty values when it is absent.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.detail

import com.daltalix.kmp.mod_blood_sugar.bean.SugarHomePageData
import com.daltalix.kmp.mod_blood_sugar.bean.SugarScope

data class BloodSugarDetailUiState(
    val monitorId: String = "",
    val sugarId: String = "",
    val shouldHideChatCell: Boolean = true,

    val data: SugarHomePageData? = null,
    val hasGroupChat: Boolean = false,
    val groupId: String? = null,
    val showDeleteConfirmDialog: Boolean = false,

    val sections: List<BloodSugarDetailSection> = emptyList()
) {
    /**
     * A missing or non-numeric monitorResultsId yields 0.
     */
    val statusId: Int get() = data?.monitorResultsId?.toIntOrNull() ?: 0

    /**
     * Scopes are sorted by minValue, with null as 0.0, the same order boundaries uses, so ids line
     * up with ranges by index.
     */
    val statusIdList: List<Int>
        get() = data?.sugarScopes?.sortedBy { it.minValue ?: 0.0 }?.map { it.resultId ?: 0 }
            ?: emptyList()

    val boundaries: List<String>
        get() = data?.sugarScopes?.sortedBy { it.minValue ?: 0.0 }
            ?.let { sortedScopes ->
                if (sortedScopes.isEmpty()) return@let emptyList<String>()
                // Takes each scope's minimum plus the last scope's maximum, so three scopes give
                // four boundaries.
                val bounds = sortedScopes.map { formatBoundary(it.minValue ?: 0.0) }.toMutableList()
                bounds.add(formatBoundary(sortedScopes.last().maxValue ?: 0.0))
                bounds
            } ?: emptyList()

    /**
     * Blank tips become an empty string, the same as null.
     */
    val guideContent: String
        get() = data?.tipDescription?.takeIf { it.isNotBlank() } ?: ""

    val aiTimeString: String
        get() = data?.recordTimeMillis?.let { formatChineseDate(it) } ?: ""
}
