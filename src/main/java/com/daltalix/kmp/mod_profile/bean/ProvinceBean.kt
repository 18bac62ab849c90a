/*
 * Serializable province record with a nullable name and a nullable list of CityBean entries, both
 * defaulting to null.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class ProvinceBean(
    val name: String? = null,
    val city: List<CityBean>? = null,
)
