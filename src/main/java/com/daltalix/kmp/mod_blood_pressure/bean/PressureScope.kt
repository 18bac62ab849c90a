/*
 * Holds optional min and max bounds for high and low blood pressure, plus a monitor result id and
 * text.
 */
package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when the input omits any key.
 */
@Serializable
data class PressureScope(
    val highBloodPressureMin: Double? = null,
    val highBloodPressureMax: Double? = null,
    val lowBloodPressureMin: Double? = null,
    val lowBloodPressureMax: Double? = null,
    val monitorResultsId: Int?=null,
    val monitorResults: String?=null
)
