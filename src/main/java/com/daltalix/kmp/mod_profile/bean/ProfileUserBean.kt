/*
 * Serializable record of four nullable strings; any field absent from the input decodes to its
 * null default.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileUserBean(
    var id: String? = null,
    var chineseName: String? = null,
    var birthday: String? = null,
    var mobile: String? = null
)
