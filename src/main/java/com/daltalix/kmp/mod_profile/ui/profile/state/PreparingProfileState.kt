/*
 * Preparing form that adds the menstrual fields; an updateStatus of exactly 1 gives a
 * status-specific save label, and any other value gives the plain one.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileStatus

object PreparingProfileState : ProfileStatusState() {
    override val status: ProfileStatus = ProfileStatus.PREPARING

    override val showMenstrualFields: Boolean get() = true

    override fun saveButtonText(updateStatus: Int): String {
        return if (updateStatus == 1) "开启备孕状态" else "保存"
    }
}
