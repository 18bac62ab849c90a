/*
 * Serializable pre-arrival section whose nullable fields default to null, so absent keys decode
 * without error.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

@Serializable
data class MdtPreArrivalSectionBean(
    val active: Boolean? = null,
    val statusLabel: String? = null,
    val tips: String? = null,
    val arrivalSuggestion: String? = null,
)
