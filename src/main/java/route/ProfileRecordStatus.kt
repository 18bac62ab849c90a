/*
 * Serializable wrapper for an optional Int status, null when none given.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ProfileRecordStatus(
    val currentStatus: Int?=null
)
