/*
 * One day's p3 to p97 values, tagged with sex and type codes.
 */
package com.daltalix.fhrinstruments.homehealth.bean

data class NewBabyALlDataBean(
    val day: Int,
    val id: Int,
    val p15: Double,
    val p3: Double,
    val p50: Double,
    val p85: Double,
    val p97: Double,
    val sex: Int,
    val type: Int
)
