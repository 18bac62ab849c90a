/*
 * Serializable wrapper for one required string, which has no default value.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class EmergencyContact(val emergencyContact: String)
