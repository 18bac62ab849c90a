/*
 * Pairs a unit's display name with an optional numeric key.
 */
package com.daltalix.kmp.mod_medicine.bean

data class DrugUnitOption(
    val key: Int?,
    val name: String
)
