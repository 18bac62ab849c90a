package com.daltalix.kmp.mod_weight.bean

import kotlinx.serialization.Serializable

/**
 * One BMI band of the recommended weight: its code, the weight range in kg and the band's colour.
 */
@Serializable
data class BmiStandardWeightRange(
    val code: String? = null,
    val weightMin: Double? = null,
    val weightMax: Double? = null,
    val bmiLevelColor: String? = null,
)
