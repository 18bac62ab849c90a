/*
 * Pairs a display name with an integer type code for one period option.
 */
package com.daltalix.kmp.mod_blood_sugar.ui.manual

data class SugarPeriodOption(
    val name: String,
    val type: Int,
)
