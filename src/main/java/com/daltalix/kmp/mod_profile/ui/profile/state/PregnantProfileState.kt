/*
 * Pregnant form that adds risk assessment and pregnancy fields to the base blocks; the save label
 * changes only when updateStatus is exactly 1.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileStatus

object PregnantProfileState : ProfileStatusState() {
    override val status: ProfileStatus = ProfileStatus.PREGNANT

    override val showRiskAssessment: Boolean get() = true

    override val showPregnancyFields: Boolean get() = true

    override fun saveButtonText(updateStatus: Int): String {
        return if (updateStatus == 1) "开启怀孕状态" else "保存"
    }
}
