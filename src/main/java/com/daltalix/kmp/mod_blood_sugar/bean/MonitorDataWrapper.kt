/*
 * Nests an optional BloodSugarMonitorData under the serialized key data; a missing key decodes as
 * null.
 */
package com.daltalix.kmp.mod_blood_sugar.bean

import kotlinx.serialization.Serializable

@Serializable
data class MonitorDataWrapper(
    val data: BloodSugarMonitorData? = null
)
