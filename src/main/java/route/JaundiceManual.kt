/*
 * Serializable string fields for a newborn id and a reading's value, unit and position.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class JaundiceManual(
    val newbornId: String = "",
    val latestValue: String = "5.0",
    val unit: String = "mg/dL",
    val position: String = "额头",
)
