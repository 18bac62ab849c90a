/*
 * Serializable hospital record; every field defaults to null, so missing keys decode fine.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class HospitalItemBean(
    var id: String?=null,
    var name: String?=null,
    var address: String?=null,
    var imgUrl: String?=null
)
