/*
 * Holds the record-status screen state, and its defaults give an empty state with no dialog open.
 */
package com.daltalix.kmp.mod_profile.ui.record_status

import com.daltalix.kmp.mod_profile.bean.ProfileNewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus

data class RecordStatusUiState(
    val currentStatus: Int? = null,
    val targetStatus: ProfileStatus? = null,
    val profileId: String? = null,
    /** 养育中的宝宝。 */
    val newborns: List<ProfileNewbornBean> = emptyList(),
    val dialog: RecordStatusDialog = RecordStatusDialog.NONE,
) {
    /**
     * Maps the chosen target status to its display label, and yields empty text while no target is
     * set.
     */
    val targetStatusName: String get() = when (targetStatus) {
        ProfileStatus.NONE -> "尚无孕育状态"
        ProfileStatus.PREPARING -> "备孕状态"
        ProfileStatus.PREGNANT -> "怀孕状态"
        ProfileStatus.POSTPARTUM -> "育儿状态"
        null -> ""
    }
}
