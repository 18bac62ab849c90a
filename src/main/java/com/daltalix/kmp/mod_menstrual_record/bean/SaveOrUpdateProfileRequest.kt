/*
 * Pairs a pregnancy profile with a user profile in one serializable request object.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import com.daltalix.kmp.overseas.utils.PregnantProfile
import com.daltalix.kmp.overseas.utils.UserProfile
import kotlinx.serialization.Serializable

/**
 * Property names serve as the serialized keys, so renaming them changes the output.
 */
@Serializable
data class SaveOrUpdateProfileRequest(
    val opregnant: PregnantProfile,
    val susers: UserProfile // 注意字段名小写 susers
)
