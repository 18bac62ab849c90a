/*
 * Serializable count entry whose three fields each default to null when absent.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MineCountItem(
    val name: String? = null,
    val value: Int? = null,
    val count: Int? = null,
)
