/*
 * Serializable holder of three readings kept as strings, defaulting to "120", "80", "80".
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class BloodPressureManualRecord(
    val highBloodPressure: String = "120",
    val lowBloodPressure: String = "80",
    val heartRate: String = "80"
)
