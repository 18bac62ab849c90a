/*
 * Serializable value with defaults for both fields, so no-argument construction works.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class SelectDevices(
    val type: Int? = null,
    val navigateToMonitorOnSuccess: Boolean = false,
)
