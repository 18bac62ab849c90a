/*
 * Returned by ProfileStatusState.of whenever babyArchive is true; it keeps the POSTPARTUM status
 * but shows the hospital, emergency contact, other info and baby rows, and saves through the
 * default Submit.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileStatus

object BabyArchiveProfileState : ProfileStatusState() {
    override val status: ProfileStatus = ProfileStatus.POSTPARTUM

    override val pageTitle: String get() = "生育档案"

    override val weightTitle: String get() = "体重(kg)"

    override val weightSubTitle: String? get() = null

    override fun saveButtonText(updateStatus: Int): String = "保存"

    override val showHospital: Boolean get() = true

    override val showEmergencyContact: Boolean get() = true

    override val showOtherInfo: Boolean get() = true

    override val showBabyInfo: Boolean get() = true
}
