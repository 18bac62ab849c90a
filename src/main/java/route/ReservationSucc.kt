/*
 * Serializable value with three required strings and a showAgentEntry flag defaulting to false.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ReservationSucc(
    val therapistName: String,
    val reservationTime: String,
    val serviceType: String,
    val showAgentEntry: Boolean = false
)
