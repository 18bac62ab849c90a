/*
 * Serializable payload pairing a PregnantProfile with a UserProfile; both fields are required and
 * non-null.
 */
package com.daltalix.kmp.mod_sport.bean

import com.daltalix.kmp.overseas.utils.PregnantProfile
import com.daltalix.kmp.overseas.utils.UserProfile
import kotlinx.serialization.Serializable

@Serializable
data class SaveOrUpdateProfileRequest(
    val opregnant: PregnantProfile,
    val susers: UserProfile,
)
