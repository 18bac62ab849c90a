/*
 * Serializable value of two strings, each given a default so callers may omit either.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class BloodSugarManualRecord(
    val latestValue: String = "5.0",
    val taskName: String = ""
)
