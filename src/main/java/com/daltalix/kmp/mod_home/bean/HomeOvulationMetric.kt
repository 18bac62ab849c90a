/*
 * Holds optional lhValue and resultName strings, each defaulting to null.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeOvulationMetric(
    val lhValue: String? = null,
    val resultName: String? = null
)
