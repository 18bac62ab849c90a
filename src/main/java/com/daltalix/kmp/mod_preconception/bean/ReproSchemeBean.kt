/*
 * Holds a scheme's config type, id, name and status, all nullable.
 */
package com.daltalix.kmp.mod_preconception.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding succeed when any field is missing from input.
 */
@Serializable
data class ReproSchemeBean(
    val schemeConfigType: Int? = null,
    val schemeId: String? = null,
    val schemeName: String? = null,
    val status: Int? = null,
)
