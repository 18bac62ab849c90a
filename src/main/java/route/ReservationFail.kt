/*
 * Serializable value holding one flag, showAgentEntry, which is false unless set.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ReservationFail(
    val showAgentEntry: Boolean = false
)
