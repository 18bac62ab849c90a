/*
 * Same fields as ProfileUserBean except mobile; each field decodes to null when absent from the
 * input.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProfileUserDetailBean(
    var id: String? = null,
    var chineseName: String? = null,
    var birthday: String? = null
)
