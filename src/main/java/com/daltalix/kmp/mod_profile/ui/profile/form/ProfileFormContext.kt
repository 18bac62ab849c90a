/*
 * Holds the inputs that ProfileStatusState.buildItems reads to fill the form blocks; every field
 * has a default, so callers set only what they have.
 */
package com.daltalix.kmp.mod_profile.ui.profile.form

import com.daltalix.kmp.mod_profile.bean.NewbornBean
import com.daltalix.kmp.mod_profile.bean.ProfileInfoBean
import com.daltalix.kmp.overseas.utils.UserProfile

data class ProfileFormContext(
    val profile: ProfileInfoBean? = null,
    val user: UserProfile? = null,
    val canUpdateHospital: Int = 0,
    val emergencyContactName: String? = null,
    val riskLevel: Int? = null,
    val otherInfoCompleted: Boolean = false,
    val newborn: NewbornBean? = null
)
