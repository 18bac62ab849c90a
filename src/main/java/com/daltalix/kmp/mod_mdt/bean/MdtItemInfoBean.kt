/*
 * Serializable pair of an optional item id and name, each null when missing from the input.
 */
package com.daltalix.kmp.mod_mdt.bean

import kotlinx.serialization.Serializable

@Serializable
data class MdtItemInfoBean(
    val itemId: Long? = null,
    val name: String? = null,
)
