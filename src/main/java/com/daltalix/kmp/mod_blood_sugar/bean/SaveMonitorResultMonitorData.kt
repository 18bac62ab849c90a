/*
 * Serializable wrapper that nests the saved blood sugar monitor data under a nullable data field.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class SaveMonitorResultMonitorData(
    val data: BloodSugarMonitorData? = null
)
