/*
 * Holds the immutable state of the check plan screen: the loaded rounds, the selected index,
 * per-round details, and flags for loading, AI recognition and each sheet, picker and dialog. The
 * derived getters all read currentDetail, so the tabs, manager entry and bottom action follow the
 * selected round.
 */
package com.daltalix.kmp.mod_health.ui.check_plan

import com.daltalix.kmp.mod_health.bean.CheckPlanDetail
import com.daltalix.kmp.mod_health.bean.CheckPlanRound

data class CheckPlanUiState(
    val rounds: List<CheckPlanRound> = emptyList(),
    val selectedRoundIndex: Int = 0,
    val detailMap: Map<Int, CheckPlanDetail> = emptyMap(),
    val isLoading: Boolean = false,
    val showUploadMethodSheet: Boolean = false,
    val isAiRecognizing: Boolean = false,
    val showDatePicker: Boolean = false,
    val showUpdateReservationConfirmDialog: Boolean = false,
    val showUpdateReservationSuccessDialog: Boolean = false
) {
    /**
     * getOrNull yields null for an empty list or an out-of-range index instead of throwing.
     */
    val selectedRound: CheckPlanRound? get() = rounds.getOrNull(selectedRoundIndex)
    /**
     * Keyed by round index, so an index with no loaded entry gives null even when selectedRound
     * exists.
     */
    val currentDetail: CheckPlanDetail? get() = detailMap[selectedRoundIndex]
    val sectionTabs: List<CheckPlanSection> get() = buildCheckPlanSections(currentDetail)
    val showManagerEntry: Boolean
        get() {
            val detail = currentDetail
            // True only for a loaded VIP round whose groupId is non-null and non-blank.
            return detail != null && detail.isVipRound &&
                !detail.groupId.isNullOrBlank()
        }
    val bottomAction: CheckPlanBottomAction
        get() = resolveBottomAction(currentDetail)
}
