/*
 * Puts the whole profile form together. build packs its inputs into a ProfileFormContext and
 * passes that context to the ProfileStatusState picked for the status and babyArchive flag. That
 * state returns the item list.
 */
package com.daltalix.kmp.mod_profile.ui.profile.form

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileFormItem
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.mod_profile.bean.ProfileStatus
import com.daltalix.kmp.mod_profile.ui.profile.state.ProfileStatusState
import com.daltalix.kmp.overseas.utils.UserProfile

/**
 * 档案表单组装入口
 */
object ProfileFormBuilder {
    fun build(
        status: ProfileStatus,
        profile: ProfileInfoBean?,
        user: UserProfile?,
        canUpdateHospital: Int,
        emergencyContactName: String?,
        riskLevel: Int?,
        otherInfoCompleted: Boolean,
        newborn: NewbornBean? = null,
        babyArchive: Boolean = false,
    ): List<ProfileFormItem> {
        val ctx = ProfileFormContext(
            profile = profile,
            user = user,
            canUpdateHospital = canUpdateHospital,
            emergencyContactName = emergencyContactName,
            riskLevel = riskLevel,
            otherInfoCompleted = otherInfoCompleted,
            newborn = newborn,
        )
        // babyArchive is not placed in the context; it only helps pick the state. When omitted,
        // newborn defaults to null and babyArchive to false.
        return ProfileStatusState.of(status, babyArchive).buildItems(ctx)
    }
}
