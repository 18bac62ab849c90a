/*
 * Holds one medicine entry; every field is an optional string, null by default.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeMedicineMetric(
    val medicineName: String? = null,
    val quantity: String? = null,
    val specification: String? = null,
    val unitName: String? = null,
)
