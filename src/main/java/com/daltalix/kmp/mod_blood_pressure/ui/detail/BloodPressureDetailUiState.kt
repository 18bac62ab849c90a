/*
 * Immutable UI state for the blood pressure detail screen. Its derived properties are recomputed
 * from the nullable PressureHomePageData on each read, and fall back to 0, an empty string or an
 * empty list when that data or a field is missing.
 */
package com.daltalix.kmp.mod_blood_pressure.ui.detail

import com.daltalix.kmp.mod_blood_pressure.bean.PressureHomePageData
import kotlin.math.roundToInt

data class BloodPressureDetailUiState(
    val monitorId: String = "",
    val shouldHideChatCell: Boolean = true,

    val data: PressureHomePageData? = null,
    val hasGroupChat: Boolean = false,
    val groupId: String? = null,
    val showDeleteConfirmDialog: Boolean = false,

    /** 展示的区间列表 */
    val sections: List<BloodPressureDetailSection> = emptyList()
) {
    /**
     * A missing or non-numeric monitorResultsId gives 0.
     */
    val statusId: Int
        get() = data?.monitorResultsId?.toIntOrNull() ?: 0

    /**
     * Sorted by lowBloodPressureMin in the same way as boundaries, so the status at index i lines
     * up with boundary i.
     */
    val statusIdList: List<Int>
        get() = data?.pressureScopes
            ?.sortedBy { it.lowBloodPressureMin ?: 0.0 }
            ?.map { it.monitorResultsId ?: 0 }
            ?: emptyList()

    /** 各区间的下限（收缩压/舒张压），末尾追加最后一个区间的上限 */
    val boundaries: List<String>
        get() {
            val scopes = data?.pressureScopes
                ?.sortedBy { it.lowBloodPressureMin ?: 0.0 }
                ?: return emptyList()
            if (scopes.isEmpty()) return emptyList()
            // Each entry is the rounded systolic/diastolic minimum; for example, 120.4 and 79.6
            // give "120/80".
            val list = scopes.map { scope ->
                val high = (scope.highBloodPressureMin ?: 0.0).roundToInt()
                val low = (scope.lowBloodPressureMin ?: 0.0).roundToInt()
                "$high/$low"
            }.toMutableList()
            val last = scopes.last()
            list.add("${(last.highBloodPressureMax ?: 0.0).roundToInt()}/${(last.lowBloodPressureMax ?: 0.0).roundToInt()}")
            return list
        }

    /**
     * Blank or whitespace-only tips map to null, then to "".
     */
    val guideContent: String
        get() = data?.tipDescription?.ifBlank { null } ?: ""

    val aiTimeString: String
        get() = data?.recordTimeMillis?.let { formatChineseDate(it) } ?: ""
}
