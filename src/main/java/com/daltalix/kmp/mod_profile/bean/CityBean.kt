/*
 * Serializable city entry with an optional name and list of area strings, both defaulting to null.
 */
package com.daltalix.kmp.mod_profile.bean

import kotlinx.serialization.Serializable

@Serializable
data class CityBean(

    val name: String? = null,

    val area: List<String>? = null,

    )
