/*
 * Holds one newborn profile entry as a mutable record in which every field is nullable.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys absent from the input still decode without error.
 */
@Serializable
data class ProfileNewbornBean(
    var id: String? = null,
    var newbornId: String? = null,
    var newbornName: String? = null,
    var newbornSex: Int? = null,
    var newbornBirthday: String? = null,
    var babyAgeStr: String? = null,
    var isDefault: Boolean? = null
)
