/*
 * Serializable holder for a result id, its text and min/max bounds; every field defaults to null,
 * so missing keys still decode.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SugarScope(
    val resultId: Int? = null,
    val result: String? = null,
    val maxValue: Double? = null,
    val minValue: Double? = null,
)
