/*
 * Serializable route arguments for emergency contact details; every field may be omitted, and
 * consent agreement defaults to false.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class ProfileEmergencyContact(
    val emergencyContact: String? = null,
    val contactMobile: String? = null,
    val relationship: Int? = null,
    val pregnancyId: String? = null,
    val needConsentAgree: Boolean = false
)
