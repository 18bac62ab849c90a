/*
 * Holds one blood-pressure record decoded with kotlinx.serialization, where every field may be
 * absent, and turns its record time text into a positive number or null.
 */
package com.daltalix.kmp.mod_blood_pressure.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PressureHomePageData(
    val color: String? = null,
    val dataSource: String? = null,
    val dataType: Int? = null,
    @SerialName("description")
    val tipDescription: String? = null,
    val heartRate: String? = null,
    val highBloodPressure: String? = null,
    val lowBloodPressure: String? = null,
    val hospitalId: String? = null,
    val monitorDate: String? = null,
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val recordTime: String? = null,
    val pressureScopes: List<PressureScope>? = null
) {
    /**
     * Computed on each read and has no backing field, so it is not serialized; for example
     * "1700000000000" gives that number, while null, "abc" or "-5" give null.
     */
    val recordTimeMillis: Long?
        get() {
        val timeStr = recordTime ?: return null
        val ts = timeStr.toLongOrNull() ?: return null
        // Zero and negative values count as having no time.
        if (ts <= 0L) return null
        return ts
    }
}
