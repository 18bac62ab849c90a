/*
 * Serializable pair of count-item lists; a list missing from the input decodes to null, not empty.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

@Serializable
data class MineCountData(
    val orderCountList: List<MineCountItem>? = null,
    val otherList: List<MineCountItem>? = null,
)
