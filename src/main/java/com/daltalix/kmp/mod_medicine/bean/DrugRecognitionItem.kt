/*
 * Serializable record of four optional strings, each defaulting to null so missing keys still
 * decode.
 */
package com.daltalix.kmp.mod_medicine.bean

import kotlinx.serialization.Serializable

@Serializable
data class DrugRecognitionItem(
    val dose: String? = null,
    val doseUnit: String? = null,
    val drugName: String? = null,
    val unitValue: String? = null
)
