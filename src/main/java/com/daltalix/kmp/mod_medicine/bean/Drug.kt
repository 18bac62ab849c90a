package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

/**
 * 药品
 *
 */

@Serializable
data class Drug(
    val id: String,
    val name: String,
    val unit: String,
    val quantity: Int,
    val commonDoseText: String,
    val unitId: Int? = null,
    val imgSmallUrl: String? = null
)
