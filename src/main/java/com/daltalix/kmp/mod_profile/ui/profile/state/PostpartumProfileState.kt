/*
 * Postpartum form without the hospital, emergency contact or other-info blocks; saving yields
 * OpenAddBaby instead of Submit, so the request goes on to the add-baby step behind a fixed label.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileArchivesModel
import com.daltalix.kmp.mod_profile.bean.ProfileStatus

object PostpartumProfileState : ProfileStatusState() {
    override val status: ProfileStatus = ProfileStatus.POSTPARTUM

    override val showHospital: Boolean get() = false

    override val showEmergencyContact: Boolean get() = false

    override val showOtherInfo: Boolean get() = false

    override fun saveButtonText(updateStatus: Int): String = "下一步"

    override fun saveAction(request: ProfileArchivesModel): ProfileSaveAction {
        return ProfileSaveAction.OpenAddBaby(request)
    }
}
