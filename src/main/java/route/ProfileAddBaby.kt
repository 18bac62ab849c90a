/*
 * Serializable route argument holding an optional baby id, which is null when omitted.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ProfileAddBaby(
    val babyId: String? = null,
)
