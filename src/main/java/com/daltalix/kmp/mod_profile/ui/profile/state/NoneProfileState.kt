/*
 * Form for the NONE status: it keeps every base default and only supplies its save label.
 */
package com.daltalix.kmp.mod_profile.ui.profile.state

import com.daltalix.kmp.mod_profile.bean.ProfileStatus

object NoneProfileState : ProfileStatusState() {
    override val status: ProfileStatus = ProfileStatus.NONE

    override fun saveButtonText(updateStatus: Int): String {
        return if (updateStatus == 1) "开启尚无孕育状态" else "保存"
    }
}
