package com.daltalix.kmp.mod_baby_growth.bean

import kotlinx.serialization.Serializable

/**
 * A link tip's content JSON: the text shown and the address it opens.
 */
@Serializable
data class GrowthLinkContent(
    val name: String? = null,
    val url: String? = null,
)
