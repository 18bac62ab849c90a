/*
 * Wraps a nullable SportTypeItem list for kotlinx serialization; it defaults to null.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

@Serializable
data class SupportedSportTypes(
    val list: List<SportTypeItem>? = null
)
