/*
 * Serializable holder of one integer tab value, which defaults to zero when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class MineAppointmentRecord(
    val tab: Int = 0
)
